/*
 * Preview row model for a player list whose fields are all public and mutable. The constructor
 * rejects null message id, conversation id, both URIs and timestamp, and resets the remaining
 * state fields to fixed defaults. equals and hashCode cover every field, so a change in any flag
 * makes two items unequal. getStableId uses only the messageId, so a row keeps its identity while
 * its state changes. The layout id is fixed whatever type factory is passed.
 */
package unnamed;

import android.net.Uri;

import com.telvomex.garage.nian.R;

import java.util.UUID;

import org.joda.time.DateTime;

public final class PreviewItem implements PreviewModel {

  /**
   * isEditMode is stored as locationEnabled and flipCount as flipFace. videoSessionId, location
   * and author may be null, and hashCode treats a null one as 0.
   */
  public PreviewItem(
    String messageId, String conversationMessageId,
    Uri messageUri, Uri thumbnailUri, UUID videoSessionId, PageState location, String author, int status,
    DateTime timestamp, boolean isEditMode, int flipCount, boolean isForwarding) {

    Checks.checkNotNull(messageId, "messageId");
    Checks.checkNotNull(conversationMessageId, "conversationMessageId");
    Checks.checkNotNull(messageUri, "messageUri");
    Checks.checkNotNull(thumbnailUri, "thumbUri");
    Checks.checkNotNull(timestamp, "timestamp");

    this.messageId = messageId;
    this.conversationMessageId = conversationMessageId;
    this.messageUri = messageUri;
    this.thumbUri = thumbnailUri;
    this.videoSessionId = videoSessionId;
    this.location = location;
    this.author = author;
    this.status = status;
    // These fields are not parameters: every new item starts with viewedCount 0, deletable,
    // received and deleted all false, watched 1 and locationLoading false.
    this.viewedCount = 0;
    this.isDeletable = false;
    this.isReceived = false;
    this.isDeleted = false;
    // watched is an int that hashCode and toString pass through enum helpers, with 0 contributing
    // nothing to the hash.
    this.watched = 1;
    this.timestamp = timestamp;
    this.locationEnabled = isEditMode;
    this.flipFace = flipCount;
    this.locationLoading = false;
    this.isForwarding = isForwarding;
  }

  /**
   * Must stay non-null after construction, because getStableId and hashCode dereference it.
   */
  public String messageId;

  @Override
  public final String getMessageId() {
    return this.messageId;
  }

  public String conversationMessageId;

  public Uri messageUri;

  public Uri thumbUri;

  public UUID videoSessionId;

  public PageState location;

  @Override
  public final PageState getLocation() {
    return this.location;
  }

  public String author;

  public int status;

  public int viewedCount;

  public boolean isDeletable;

  public boolean isReceived;

  public boolean isDeleted;

  @Override
  public final boolean isDeleted() {
    return this.isDeleted;
  }

  public int watched;

  @Override
  public final int getWatched() {
    return this.watched;
  }

  public DateTime timestamp;

  @Override
  public final DateTime getTimestamp() {
    return timestamp;
  }

  public boolean locationEnabled;

  public boolean locationLoading;

  public int flipFace;

  public boolean isForwarding;

  @Override
  public final boolean isReceived() {
    return this.isReceived;
  }


  @Override
  public final int getLayoutId(TypeFactory typeFactory) {
    Checks.checkNotNull(typeFactory, "typeFactory");
    return R.layout.item_player_preview;
  }

  @Override
  public final int getStableId() {
    // Only messageId feeds this id, so changes to status, watched or other flags keep the same id.
    return this.messageId.hashCode();
  }

  @Override
  public final UUID getVideoSessionId() {
    return videoSessionId;
  }

  @Override
  public final boolean isDeletable() {
    return this.isDeletable;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof PreviewItem)) {
      return false;
    }

    // Object fields go through Checks.equal and primitive fields through !=, in declaration order;
    // the first mismatch returns false.
    PreviewItem o = (PreviewItem) other;
    if (!Checks.equal(this.messageId, o.messageId)) {
      return false;
    }
    if (!Checks.equal(this.conversationMessageId, o.conversationMessageId)) {
      return false;
    }
    if (!Checks.equal(this.messageUri, o.messageUri)) {
      return false;
    }
    if (!Checks.equal(this.thumbUri, o.thumbUri)) {
      return false;
    }
    if (!Checks.equal(this.videoSessionId, o.videoSessionId)) {
      return false;
    }
    if (!Checks.equal(this.location, o.location)) {
      return false;
    }
    if (!Checks.equal(this.author, o.author)) {
      return false;
    }
    if (this.status != o.status) {
      return false;
    }
    if (this.viewedCount != o.viewedCount) {
      return false;
    }
    if (this.isDeletable != o.isDeletable) {
      return false;
    }
    if (this.isReceived != o.isReceived) {
      return false;
    }
    if (this.isDeleted != o.isDeleted) {
      return false;
    }
    if (this.watched != o.watched) {
      return false;
    }
    if (!Checks.equal(this.timestamp, o.timestamp)) {
      return false;
    }
    if (this.locationEnabled != o.locationEnabled) {
      return false;
    }
    if (this.flipFace != o.flipFace) {
      return false;
    }
    if (this.locationLoading != o.locationLoading) {
      return false;
    }
    if (this.isForwarding != o.isForwarding) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Folds every field with multiplier 31 in the same order equals checks them; booleans count as
    // 1 or 0. For example, flipping only isForwarding from false to true raises the result by
    // exactly 1.
    int result = 0;

    // The five constructor-checked fields are hashed without null checks, so each must still be
    // non-null whenever hashCode runs.
    result = 31 * result + this.messageId.hashCode();

    result = 31 * result + this.conversationMessageId.hashCode();

    result = 31 * result + this.messageUri.hashCode();

    result = 31 * result + this.thumbUri.hashCode();

    result = 31 * result + (this.videoSessionId == null ? 0 : this.videoSessionId.hashCode());

    result = 31 * result + (this.location == null ? 0 : this.location.hashCode());

    result = 31 * result + (this.author == null ? 0 : this.author.hashCode());

    result = 31 * result + this.status;

    result = 31 * result + this.viewedCount;

    result = 31 * result + (this.isDeletable ? 1 : 0);

    result = 31 * result + (this.isReceived ? 1 : 0);

    result = 31 * result + (this.isDeleted ? 1 : 0);

    // A watched of 0 contributes 0; any other value is hashed through EnumUtil.enumHashCode.
    result = 31 * result + (this.watched == 0 ? 0 : EnumUtil.enumHashCode(this.watched));

    result = 31 * result + this.timestamp.hashCode();

    result = 31 * result + (this.locationEnabled ? 1 : 0);

    result = 31 * result + this.flipFace;

    result = 31 * result + (this.locationLoading ? 1 : 0);

    result = 31 * result + (this.isForwarding ? 1 : 0);

    return result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();

    builder.append("PreviewItem").append("(");

    builder.append("messageId=").append(this.messageId).append(", ");

    builder.append("conversationMessageId=").append(this.conversationMessageId).append(", ");

    builder.append("messageUri=").append(this.messageUri).append(", ");

    builder.append("thumbUri=").append(this.thumbUri).append(", ");

    builder.append("videoSessionId=").append(this.videoSessionId).append(", ");

    builder.append("location=").append(this.location).append(", ");

    builder.append("author=").append(this.author).append(", ");

    builder.append("status=").append(this.status).append(", ");

    builder.append("viewedCount=").append(this.viewedCount).append(", ");

    builder.append("isDeletable=").append(this.isDeletable).append(", ");

    builder.append("isReceived=").append(this.isReceived).append(", ");

    builder.append("isDeleted=").append(this.isDeleted).append(", ");

    // watched is printed through ConversionUtils.typeName instead of as a raw int.
    builder.append("watched=").append(ConversionUtils.typeName(this.watched)).append(", ");

    builder.append("timestamp=").append(this.timestamp).append(", ");

    builder.append("locationEnabled=").append(this.locationEnabled).append(", ");

    builder.append("flipFace=").append(this.flipFace).append(", ");

    builder.append("locationLoading=").append(this.locationLoading).append(", ");

    // The last field gets no trailing separator before the closing parenthesis.
    builder.append("isForwarding=").append(this.isForwarding);

    builder.append(")");

    return builder.toString();
  }
}
