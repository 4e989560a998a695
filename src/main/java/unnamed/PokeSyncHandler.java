/*
 * Serves two callbacks through untyped fields. apply turns a fetched MessageJson into a stored
 * poke and updates its conversation, while accept hands a sync result to ResultDispatcher2 on a
 * new thread. The method that is used decides the types the fields must hold: MessageSender and
 * PokeCallback for apply, VideoRepository2 and MediaRecord for accept.
 */
package unnamed;

import com.telvomex.garage.touch.remote.json.MessageJson;

import org.joda.time.DateTime;

public final class PokeSyncHandler implements Callback, ValueCallback {

    public final Object context;
    public final Object callback;

    public PokeSyncHandler(Object context, Object callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object var) {
        MessageSender messageSender = (MessageSender) context;
        PokeCallback pokeCallback = (PokeCallback) callback;

        MessageJson message = ((MessageJson) var);

        // A poke counts as received unless the message's author is the signed-in user, in which
        // case it becomes sent.
        Author resultAuthor = Author.DIRECTION_RECEIVED;
        String currentUserId = messageSender.currentUser.id();

        String messageId = message.messageId();
        Checks.notNull(messageId);
        String messageSenderId = message.authorId();
        Checks.notNull(messageSenderId);
        String conversationId = message.conversationId();
        Checks.notNull(conversationId);
        DateTime timestamp = message.timestamp();
        Checks.notNull(timestamp);
        Integer pokeCount = message.pokeCount();
        Checks.notNull(pokeCount);

        if (currentUserId.equals(messageSenderId)) {
            resultAuthor = Author.DIRECTION_SENT;
        }
        ConnectionConfig temp = new ConnectionConfig(
                messageId,
                messageSenderId,
                conversationId,
                resultAuthor,
                timestamp,
                pokeCount);

        // A negative row id ends the work early: the callback still completes, but the
        // conversation is not touched.
        long namedRowId = messageSender.pokeDao.insert(temp);

        if (namedRowId < 0) {
            pokeCallback.onComplete();

            return g20.m;
        }

        String conversationId2 = temp.conversationId;
        Author resultAuthor2 = temp.direction;
        DateTime pokeTime = temp.timestamp;

        // The last poke time is updated only for a non-empty id whose conversation is not blocked,
        // and only a received poke then starts ConversationTask kind 2 with the looked-up member.
        if (!conversationId2.isEmpty() && messageSender.conversationDao.getConversation(conversationId2).getStatus() != ConversationStatus.BLOCKED) {
            messageSender.conversationDao.updateLastPokeTime(pokeTime, conversationId2);
            if (resultAuthor2 == Author.DIRECTION_RECEIVED) {
                new qv1<>(messageSender.conversationDao.findMember(messageSender.currentUser.id(), conversationId2), ErrorResults.MAPPER)
                        .l(v03.c_3)
                        .a(new mv1<>(new ConversationTask(messageSender, conversationId2, 2)));
            }

        }

        pokeCallback.onComplete();

        return g20.m;
    }

    @Override
    public final void accept(Object var) {
        VideoRepository2 videoManager = (VideoRepository2) context;
        MediaRecord media = (MediaRecord) callback;
        SyncResult participantLeft = ((SyncResult) var);
        // Each call starts its own thread and returns at once, without waiting for
        // ResultDispatcher2.
        new Thread(new ResultDispatcher2(videoManager, participantLeft, media)).start();
    }
}
