package unnamed;

import android.net.Uri;

import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.sync.workers.ForwardMessageSuccessHandlingWorker;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.UUID;

/**
 * Stores a forwarded message once the backend has it, as the upload path does for a sent one: an
 * UPLOADED status row, and the video row pointed at the server copy.
 */
public final class ForwardMessageCallback implements Consumer<MessageJson> {
    public final ForwardMessageSuccessHandlingWorker worker;
    public final UUID messageUuid;
    public final String messageId;
    public final String userId;
    public final String conversationId;

    public ForwardMessageCallback(ForwardMessageSuccessHandlingWorker worker, UUID messageUuid, String messageId,
            String userId, String conversationId) {
        this.worker = worker;
        this.messageUuid = messageUuid;
        this.messageId = messageId;
        this.userId = userId;
        this.conversationId = conversationId;
    }

    @Override
    public final void accept(MessageJson message) {
        VideoEntity2 status = VideoEntity2.create(messageId, userId, conversationId, TaskState.COMPLETED,
                StatusRegistry.valueOf("UPLOADED"));
        worker.videoStatusDao.insert(VideoEntity2.toEntity(status));
        Uri videoUri = worker.backendClient.getVideoUri(messageId);
        Uri thumbnailUri = worker.backendClient.getVideoThumbnail(messageId);
        worker.videoDao.updateVideoUris(messageId, messageUuid, videoUri, thumbnailUri);
    }
}
