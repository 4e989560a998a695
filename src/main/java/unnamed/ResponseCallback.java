/*
 * Serves as an RxJava Consumer for three callbacks, picked by kind: 0 handles a card request
 * error, 1 saves a fetched participant, and any other kind removes a friend list item after an
 * error. owner and extra are untyped and cast per kind, so each construction must pair the kind
 * with matching objects, or accept throws ClassCastException.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.HttpException;

import java.util.Objects;

import org.joda.time.DateTime;

public final class ResponseCallback implements Consumer {

    public final Object owner;
    public final Object extra;
    public final int kind;

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 0 -> {
                CardRepository cardRepository = (CardRepository)owner;
                String payload = (String)extra;
                Throwable t = ( Throwable)result;
                Objects.requireNonNull(cardRepository);
                // Errors other than HttpException count as status 500, so only an HTTP 404 stores
                // a subscription record holding the payload and the current time.
                int statusCode = 500;
                if (t instanceof HttpException) {
                    statusCode = ((HttpException)t).code();
                }
                boolean isNotFound;
                if (statusCode == 404) {
                    isNotFound = true;
                } else {
                    isNotFound = false;
                }

                boolean notFound = isNotFound;
                if (notFound) {
                    SubscriptionInfo request = new SubscriptionInfo(payload, new DateTime());
                    cardRepository.subscriptions.insert(request);
                }
                return;
            }
            case 1 -> {
                CardRepository repository = (CardRepository)owner;
                String friendId = (String)extra;
                ParticipantEntity participantEntity = (ParticipantEntity) result;
                Objects.requireNonNull(repository);
                // The friend id captured at construction is written onto the participant before it
                // is saved.
                participantEntity.friendId = (friendId);
                repository.participants.save(participantEntity);
                return;
            }
        }
        FriendListViewModel viewModel = (FriendListViewModel)owner;
        FriendListItem friendListItem = (FriendListItem) extra;
        Throwable error = (Throwable) result;
        Intrinsics.checkNotNull(viewModel, "this$0");
        Intrinsics.checkNotNull(friendListItem, "$friendListItem");
        // The removal runs at once through execute, and only then is 6 posted to the view model's
        // events.
        viewModel.friendRemover.remove(friendListItem).execute();
        viewModel.events.post( 6);

    }
    public ResponseCallback(Object owner ,  Object  extra ,  int kind) {

        this.kind = kind;
        this.owner =  owner;
        this.extra = extra;
    }
}
