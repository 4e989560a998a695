package unnamed;

import com.telvomex.garage.touch.remote.json.RemoteConversationWithMessages;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Kind 0 expects a MessageSender owner and builds Flowables. Any other kind expects a
 * ConversationVideoRepository and builds ObservableStreams.
 */
public final class ConversationPageMapper implements Mapper {

    public final int kind;
    public final Object owner;
    public final String cursor;
    public final DateTime timestamp;
    public final int pageSize;



    @Override
    public Object apply(Object response) {
        switch (kind) {
            case 0 -> {
                MessageSender messageSender = (MessageSender) owner;
                String str = cursor;
                DateTime dateTime = timestamp;
                int num = pageSize;
                RemoteConversationWithMessages remote = (RemoteConversationWithMessages) response;
                Objects.requireNonNull(messageSender);
                boolean nextUrl = remote.hasNextUrl();
                Flowable just = Flowable.just(remote);
                // When the response has a next URL, this page is emitted first, then the page
                // fetched with the same cursor and timestamp and pageSize + 1.
                if (nextUrl) {
                    PublisherSource[] publishers = {just, messageSender.fetchMessagesPage(str, dateTime, num + 1)};
                    // Concatenation keeps the order, so the current page always comes before the
                    // next fetch.
                    ConcatMapFlowable concatenated = new ConcatMapFlowable<>(new ArrayPublisher<>(publishers), IoScheduler.INSTANCE, ObservableStream.DEFAULT, 2);
                    return concatenated;
                }
                // Without a next URL only this page is emitted.
                return just;
            }
            default -> {
            }
        }
        ConversationVideoRepository videoRepository = (ConversationVideoRepository) owner;
        String str2 = cursor;
        DateTime dateTime2 = timestamp;
        int num2 = pageSize;
        RemoteConversationWithMessages remote2 = (RemoteConversationWithMessages) response;
        Objects.requireNonNull(videoRepository);
        boolean nextUrl2 = remote2.hasNextUrl();
        ObservableStream from2 = ObservableStream.just(remote2);
        // Same chaining as kind 0: this page first, then the fetch with pageSize + 1.
        if (nextUrl2) {
            Subscribable[] subscribableArr2 = new Subscribable[2];
            subscribableArr2[0] = from2;
            subscribableArr2[1] = videoRepository.fetchMessagesPage(str2, dateTime2, num2 + 1);

            return new ConcatStream<>(subscribableArr2);
        }
        return from2;
    }
    public ConversationPageMapper(
            Object owner,
            String cursor,
            DateTime timestamp,
            int pageSize,
            int kind) {
        this.kind = kind;
        this.owner = owner;
        this.cursor = cursor;
        this.timestamp = timestamp;
        this.pageSize = pageSize;
    }




}
