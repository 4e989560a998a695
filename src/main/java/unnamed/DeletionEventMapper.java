/*
 * Turns repository input into a CompletionSource chosen by type: type 0 takes a list of video
 * events and merges one server post per event, while any other type takes one event and builds
 * work only when its state is DELETED. When there is nothing to do, both paths return
 * EmptyCompletion.INSTANCE, so the caller gets a completion to subscribe to either way.
 */
package unnamed;

import com.telvomex.garage.touch.remote.json.EventJson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DeletionEventMapper implements Callback {
    public final VideoRepository2 store;
    public final int type;

    public DeletionEventMapper(VideoRepository2 store, int type) {
        this.type = type;
        this.store = store;
    }

    @Override
    public final Object apply(Object obj) {
        EventState deleted = EventState.DELETED;
        switch (this.type) {
            case 0: {
                // Posts every pending event to the server, one request per event.
                VideoRepository2 store = this.store;
                List list = (List) obj;
                Objects.requireNonNull(store);
                CompletionSource result;
                // An empty list makes no request at all.
                if (list.isEmpty()) {
                    result = EmptyCompletion.INSTANCE;
                } else {
                    ArrayList<SingleCompletion> completions = new ArrayList<>();
                    for (VideoEventEntity event : (List<VideoEventEntity>) list) {
                        EventState state = event.state;
                        // Maps the state to its wire name: WATCHED gives viewed, DELETED deleted,
                        // DELETED_ACK deleted_ack, and every other state delivered; the middle
                        // field is sent empty.
                        EventJson json = new EventJson(state == EventState.WATCHED ? "viewed"
                                : state == deleted ? "deleted" : state == EventState.DELETED_ACK ? "deleted_ack" : "delivered", "",
                                event.eventTime);
                        SingleTask post = store.api.postVideoEvent(event.videoId, json);
                        // Each post is wrapped first by RepositoryAction kind 1 and then by
                        // RepositoryConsumer kind 2, both bound to the same event, before it
                        // becomes a completion.
                        RepositoryAction onPosted = new RepositoryAction(store, event, 1);
                        Objects.requireNonNull(post);
                        MappedSingle mapped = new MappedSingle<>(post, onPosted);
                        RepositoryConsumer onResult = new RepositoryConsumer(store, event, 2);
                        ChainedSingle chained = new ChainedSingle<>(mapped, onResult);
                        completions.add(new SingleCompletion(chained));
                    }
                    // The per-event completions are merged into the single result the caller waits
                    // on.
                    result = CompletionSource.merge(completions);
                }
                return result;
            }
            default: {
                // Only deleted events are processed further.
                VideoRepository2 store = this.store;
                VideoEventEntity event = (VideoEventEntity) obj;
                Objects.requireNonNull(store);
                CompletionSource result;
                if (event.state != deleted) {
                    result = EmptyCompletion.INSTANCE;
                } else {
                    StreamSource source = StreamSource.of(event);
                    RepositoryFunction function = new RepositoryFunction(store, 2);
                    // The event is streamed through RepositoryFunction kind 2 and ended with
                    // RepositoryTask kind 1, and RepositoryFinisher kind 1 is attached as the
                    // completion action.
                    CompletionSource completion = new MappedStream<>(source, function).toCompletion(new RepositoryTask(store, event, 1));
                    RepositoryFinisher finisher = new RepositoryFinisher(store, event, 1);
                    result = new CompletionWithAction(completion, finisher);
                }
                return result;
            }
        }
    }
}
