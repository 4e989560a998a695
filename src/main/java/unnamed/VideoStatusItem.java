/*
 * Immutable value holding one video's status fields, with a Builder that rejects nulls and reports
 * every unset required field at once. equals and hashCode use all eight fields, treating
 * conversationId as the only nullable one, and toString shows statusType through
 * StatusRegistry.name.
 */
package unnamed;

import org.joda.time.DateTime;

public final class VideoStatusItem extends VideoEntity2 {

  public final String videoId;

  public final String authorId;

  /**
   * The only field the Builder does not check, and the only one compared and hashed null-safely.
   */
  public final String conversationId;

  public final TaskState syncState;

  public final Author direction;

  public final DateTime createdAt;

  public final DateTime updatedAt;

  /**
   * Builder.build treats 0 as unset, so items made through it never hold status 0.
   */
  public final int statusType;

  public VideoStatusItem(
      String videoId,
      String authorId,
      String conversationId,
      TaskState syncState,
      Author direction,
      DateTime createdAt,
      DateTime updatedAt,
      int statusType) {
    this.videoId = videoId;
    this.authorId = authorId;
    this.conversationId = conversationId;
    this.syncState = syncState;
    this.direction = direction;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.statusType = statusType;
  }

  @Override
  public String getVideoId() {
    return videoId;
  }

  @Override
  public String getAuthorId() {
    return authorId;
  }

  @Override
  public String getConversationId() {
    return conversationId;
  }

  @Override
  public TaskState getSyncState() {
    return syncState;
  }

  @Override
  public Author getDirection() {
    return direction;
  }

  @Override
  public DateTime getCreatedAt() {
    return createdAt;
  }

  @Override
  public DateTime getUpdatedAt() {
    return updatedAt;
  }

  @Override
  public int getStatusType() {
    return statusType;
  }

  @Override
  public String toString() {
    return "VideoStatusItem{"
        + "videoId=" + videoId
        + ", authorId=" + authorId
        + ", conversationId=" + conversationId
        + ", syncState=" + syncState
        + ", direction=" + direction
        + ", createdAt=" + createdAt
        + ", updatedAt=" + updatedAt
        + ", statusType=" + StatusRegistry.name(statusType)
        + "}";
  }

  /**
   * Accepts any VideoEntity2 and compares through its getters, so an instance can equal another
   * implementation with the same values. Every field but conversationId is dereferenced, which
   * relies on them being non-null, as build guarantees.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoEntity2) {
      VideoEntity2 that = (VideoEntity2) o;
      return this.videoId.equals(that.getVideoId())
          && this.authorId.equals(that.getAuthorId())
          && (this.conversationId == null
          ? that.getConversationId() == null
          : this.conversationId.equals(that.getConversationId()))
          && this.syncState.equals(that.getSyncState())
          && this.direction.equals(that.getDirection())
          && this.createdAt.equals(that.getCreatedAt())
          && this.updatedAt.equals(that.getUpdatedAt())
          && EnumUtil.areEqual(this.statusType, that.getStatusType());
    }
    return false;
  }

  /**
   * Starts at 1 and, for each field in equals order, multiplies by 1000003 and XORs in that
   * field's hash; a null conversationId adds 0, and overflow wraps in int arithmetic.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.videoId.hashCode();
    h$ *= 1000003;
    h$ ^= this.authorId.hashCode();
    h$ *= 1000003;
    h$ ^= (conversationId == null) ? 0 : conversationId.hashCode();
    h$ *= 1000003;
    h$ ^= this.syncState.hashCode();
    h$ *= 1000003;
    h$ ^= this.direction.hashCode();
    h$ *= 1000003;
    h$ ^= this.createdAt.hashCode();
    h$ *= 1000003;
    h$ ^= this.updatedAt.hashCode();
    h$ *= 1000003;
    h$ ^= EnumUtil.hash(this.statusType);
    return h$;
  }

  /**
   * Mutable builder whose setters return this for chaining; conversationId and statusType have no
   * setter here and are set through their public fields.
   */
  public static final class Builder extends VideoEntity2.Builder {
    public String videoId;
    public String authorId;
    public String conversationId;
    public TaskState syncState;
    public Author direction;
    public DateTime createdAt;
    public DateTime updatedAt;
    public int statusType;
    @Override
    public VideoEntity2.Builder setVideoId(String videoId) {
      // Each setter throws NullPointerException at once on null, so a setter never leaves a field
      // null for build to report.
      if (videoId == null) {
        throw new NullPointerException("Null videoId");
      }
      this.videoId = videoId;
      return this;
    }
    @Override
    public VideoEntity2.Builder setAuthorId(String authorId) {
      if (authorId == null) {
        throw new NullPointerException("Null authorId");
      }
      this.authorId = authorId;
      return this;
    }
    @Override
    public VideoEntity2.Builder setSyncState(TaskState syncState) {
      if (syncState == null) {
        throw new NullPointerException("Null syncState");
      }
      this.syncState = syncState;
      return this;
    }
    @Override
    public VideoEntity2.Builder setDirection(Author direction) {
      if (direction == null) {
        throw new NullPointerException("Null direction");
      }
      this.direction = direction;
      return this;
    }
    @Override
    public VideoEntity2.Builder setCreatedAt(DateTime createdAt) {
      if (createdAt == null) {
        throw new NullPointerException("Null createdAt");
      }
      this.createdAt = createdAt;
      return this;
    }
    @Override
    public VideoEntity2.Builder setUpdatedAt(DateTime updatedAt) {
      if (updatedAt == null) {
        throw new NullPointerException("Null updatedAt");
      }
      this.updatedAt = updatedAt;
      return this;
    }
    @Override
    public VideoEntity2 build() {
      // Collects the name of every unset required field, each after a space, before failing, so
      // one exception lists all of them.
      String missing = "";
      if (videoId == null) {
        missing += " videoId";
      }
      if (authorId == null) {
        missing += " authorId";
      }
      if (syncState == null) {
        missing += " syncState";
      }
      if (direction == null) {
        missing += " direction";
      }
      if (createdAt == null) {
        missing += " createdAt";
      }
      if (updatedAt == null) {
        missing += " updatedAt";
      }
      // statusType is an int, so 0 stands for unset and is reported as missing.
      if (statusType == 0) {
        missing += " statusType";
      }
      if (!missing.isEmpty()) {
        // With only videoId and authorId set, missing is " syncState direction createdAt updatedAt
        // statusType", which StringUtils2.concat joins to the prefix for the exception message.
        throw new IllegalStateException(StringUtils2.concat("Missing required properties:", missing));
      }
      // conversationId is passed through even when null, as it is optional.
      return new VideoStatusItem(
          this.videoId,
          this.authorId,
          this.conversationId,
          this.syncState,
          this.direction,
          this.createdAt,
          this.updatedAt,
          this.statusType);
    }
  }

}
