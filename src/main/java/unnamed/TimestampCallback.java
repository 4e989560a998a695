/*
 * Handles one of two Rx values for the conversation named at construction, chosen by the variant
 * given at construction. Variant 0 takes a Boolean and, when it is true, tells the presence
 * handler about that conversation. Any other variant takes a video entity and updates the
 * conversation from it, as described below.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

import org.joda.time.DateTime;

public final class TimestampCallback implements Consumer<Object> {
    public final int variant;
    public final Object owner;
    public final String name;

    public TimestampCallback(Object owner, String str, int i) {
        this.variant = i;
        this.owner = owner;
        this.name = str;
    }

    @Override
    public final void accept(Object t) {
        switch (this.variant) {
            case 0:
                // The owner is cast to the type the variant expects, so a mismatched owner and
                // variant fail here with a ClassCastException.
                PushEventHandler pushEventHandler = (PushEventHandler) this.owner;
                String conversationId = this.name;
                Boolean doSyncBootNotifySent = (Boolean) t;
                Objects.requireNonNull(pushEventHandler);
                // A false value does nothing, and a null one throws when unboxed.
                if (doSyncBootNotifySent.booleanValue()) {
                    pushEventHandler.presenceHandler.notifyConversation(conversationId);
                    return;
                }
                return;
            default:
                // Any other variant moves the conversation up: its updated_at becomes the video
                // entity's timestamp (the DAO's update is named for pokes, which do the same).
                VideoRepository2 videoRepository = (VideoRepository2) this.owner;
                String conversationId2 = this.name;
                VideoEntity videoEntity = (VideoEntity) t;
                Objects.requireNonNull(videoRepository);
                DateTime time = videoEntity.timestamp;
                videoRepository.conversationDao.updateLastPokeTime(time, conversationId2);
                return;
        }
    }
}
