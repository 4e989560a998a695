/*
 * Reconciles a stored video, received as VideoWithDetails, with an incoming update and message.
 * When localOnly is set it only deletes the row with the update's id. Otherwise it may schedule
 * work when the update brings a remote id, writes a changed delivery state, and then either
 * inserts the update as a new row or updates the stored one.
 */
package unnamed;

import com.telvomex.garage.touch.remote.json.MessageJson;

public final class VideoMessageConsumer implements Consumer {

  public final VideoRepository2 presenter;
  public final boolean localOnly;
  public final VideoEntity update;
  public final MessageJson message;

  @Override
  public final void accept(final Object o) {
    VideoRepository2 presenter = this.presenter;
    boolean localOnly = this.localOnly;
    VideoEntity update = this.update;
    MessageJson message = this.message;
    VideoWithDetails details = (VideoWithDetails) o;
    if (localOnly) {
      presenter.delete(update.id);
    } else {
      VideoEntity stored = details.video;
      // Runs only when the update has a remote id and the stored row does not: a video already
      // sent (SENT marker or status "sent") also gets a "local" work request, and every such video
      // gets a "to_be_deleted" one.
      if (update.remoteId != null && stored.remoteId == null) {
        boolean hasMarker = CollectionUtils.contains(details.markers, Markers.SENT);
        boolean sent = details.video.status.equals("sent");
        if (hasMarker || sent) {
          VideoEntity sentVideo = details.video;
          presenter.schedule(WorkRequests.create(sentVideo.id, "local", sentVideo.conversationId, 1, 6));
        }
        VideoEntity deletedVideo = details.video;
        presenter.schedule(WorkRequests.create(deletedVideo.id, "to_be_deleted", deletedVideo.conversationId, 2, 5));
      }
      DeliveryState storedState = stored.deliveryState;
      DeliveryState newState = update.deliveryState;
      if (storedState != newState) {
        presenter.dao.updateState(newState, update.id);
      }
      // Inserts only when the message id, the conversation and the sender all differ, the sender
      // being compared with the account's id and all three case-insensitively. If any one matches,
      // the stored row is changed instead: its identifiers when the message ids differ exactly, or
      // the whole row when they are equal.
      if (!stored.messageId.equalsIgnoreCase(message.messageId())
          && !stored.senderId.equalsIgnoreCase(presenter.account.id())
          && !stored.conversationId.equalsIgnoreCase(message.originalConversationId())) {
        presenter.dao.insert(update);
      } else {
        boolean sameMessage = stored.messageId.equals(update.messageId);
        VideoDao dao = presenter.dao;
        if (!sameMessage) {
          dao.updateIdentifiers(update.messageId, update.id, update.conversationId);
        } else {
          dao.update(update);
        }
      }
    }
  }

  public VideoMessageConsumer(final VideoRepository2 presenter,
      final boolean localOnly, final VideoEntity update,
      final MessageJson message) {
    this.presenter = presenter;
    this.localOnly = localOnly;
    this.update = update;
    this.message = message;
  }
}
