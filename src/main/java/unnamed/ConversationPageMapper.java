package unnamed;

import com.telvomex.garage.touch.remote.json.RemoteConversationWithMessages;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import org.reactivestreams.Publisher;

import org.joda.time.DateTime;

/**
 * Turns one fetched page of a conversation into the stream of that page and the pages after it:
 * while a page has a next URL, the page with pageSize + 1 is fetched after it.
 */
public final class ConversationPageMapper
        implements Function<RemoteConversationWithMessages, Publisher<RemoteConversationWithMessages>> {

    public final VideoRepository2 owner;
    public final String cursor;
    public final DateTime timestamp;
    public final int pageSize;

    public ConversationPageMapper(VideoRepository2 owner, String cursor, DateTime timestamp, int pageSize) {
        this.owner = owner;
        this.cursor = cursor;
        this.timestamp = timestamp;
        this.pageSize = pageSize;
    }

    @Override
    public Publisher<RemoteConversationWithMessages> apply(RemoteConversationWithMessages remote) {
        Flowable<RemoteConversationWithMessages> page = Flowable.just(remote);
        // Concatenation keeps the order, so the current page always comes before the next fetch.
        if (remote.hasNextUrl()) {
            return Flowable.concat(page, owner.fetchMessages(cursor, timestamp, pageSize + 1));
        }
        // Without a next URL only this page is emitted.
        return page;
    }
}
