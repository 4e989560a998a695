/*
 * Declares the operations on video messages of conversations: void and plain-value methods that
 * return on the caller's thread, Completable steps for uploads, downloads, sync and cleanup, and
 * Flowable, Observable and Single results for lists, counts and single messages. Callers compose
 * the Completable steps and subscribe to the streams for the conversation they show.
 */
package unnamed;

import android.location.Location;

import com.telvomex.garage.touch.remote.json.MessageJson;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

/** Video messages of conversations: local rows, uploads, downloads and sync (VideoRepository2). */
public interface VideoRepository {
    void repostItem(ListItem item);

    void queueUpload(String conversationId, File file, UUID sessionId, String invitees, Location location,
            DateTime timestamp);

    Completable retryPendingUploads();

    Completable loadMessage(String messageId, String conversationId);

    void forwardMessage(String messageId, String[] conversationIds);

    void cleanUpConversation(String conversationId);

    void updateMessage(String messageId);

    Completable processPendingItems();

    Completable syncMessageChanges();

    Completable syncVideo(String messageId, String conversationId);

    void cacheMedia(String messageUri, String messageId);

    void addLocalVideo(String conversationId, File file, UUID sessionId, Location location, DateTime timestamp);

    Completable cleanUpMessages();

    void uploadItem(ListItem item);

    Completable markViewed(String messageId, String conversationId);

    /**
     * As a Flowable, this can emit a new list more than once for one conversation, unlike the
     * Single getters, which emit one value or an error.
     */
    Flowable<List<VideoWithDetails>> observeVideos(String conversationId);

    /**
     * Yields one MessageJson, a type from the remote JSON package, or fails with an error.
     */
    Single<MessageJson> getVideoMessage(String messageId, String conversationId);

    void savePendingEvent(VideoEntity2 event);

    Completable fetchVideoMessage(String messageId, String conversationId);

    /**
     * A Flowable of counts for one conversation, so it may emit again as the count changes; the
     * unseen and message counts below are Observables instead.
     */
    Flowable<Integer> observeVideoCount(String conversationId);

    void removeUpload(UUID sessionId);

    /**
     * Returns the list directly rather than reactively; the same conversation and forwarded flag
     * are passed in once for the whole list of rows.
     */
    List<ListItem> toListItems(List<? extends VideoWithDetails> list, RawContact conversation, boolean forwarded);

    Completable loadLatestMessages(String conversationId);

    Completable performCleanup();

    Observable<Integer> observeUnseenCount(String conversationId);

    Completable processConversationMessages(String conversationId);

    Observable<Integer> observeMessageCount(String conversationId);

    Completable processPendingRemovals();

    Completable fetchAllMessages(String conversationId);

    Completable syncConversation(String conversationId);

    /**
     * Returns the participant directly, not through a reactive type, so any lookup happens on the
     * calling thread.
     */
    ParticipantEntity getMember(String conversationId, String memberId);

    /**
     * Single: one list item for the conversation, or an error.
     */
    Single<ListItem> getListItem(String conversationId);

    /** Fetches new messages of every conversation. */
    Completable refresh();

    /** Uploads the video to the group (a group's welcome video), with the location if enabled. */
    Completable sendVideo(String groupId, File video, boolean locationEnabled);

    /** The stored message, or null. */
    VideoRecord find(String videoId, String conversationId);

    Completable markReceived(String videoId, String conversationId);

    Completable markForDeletion(String videoId);

    /** Deletes the message locally; a null conversationId matches it in any conversation. */
    Completable delete(String videoId, String conversationId);

    /** Sync steps of the message workers. */
    Completable getVideos();

    Completable getMessages();

    Completable getStatuses();

    Completable getPendingMessages();

    Completable syncConversationVideos(String conversationId);

    Completable syncOutgoing();

    Completable syncIncoming();
}
