/*
 * Fetches a contact's avatar image through Picasso's blocking get and hands the result to an
 * AsyncSubject, which gives its subscribers one bitmap or one error. Because Picasso's synchronous
 * get throws when called on the main thread, run has to execute on a background thread.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import io.reactivex.rxjava3.subjects.AsyncSubject;

public final class AvatarLoadTask implements Runnable {
    public final ContactSummary  friend;
    public final FriendAvatarPresenter presenter;
    public final AsyncSubject subject;

    public AvatarLoadTask(FriendAvatarPresenter presenter, ContactSummary friend, AsyncSubject subject) {
        this.presenter = presenter;
        this.friend = friend;
        this.subject = subject;
    }

    public void run() {
        final FriendAvatarPresenter owner = this.presenter;
        final ContactSummary friend =  this.friend;
        AsyncSubject subject = this.subject;
        Intrinsics.checkNotNull(owner, "this$0");
        Intrinsics.checkNotNull(subject, "$subject");
        // A null contact fails the subject with a bare RuntimeException and nothing is loaded.
        if (friend == null) {
            subject.onError(new RuntimeException());
            return;
        }
        Uri avatar = friend.avatar();
        Intrinsics.checkNotNullExpressionValue(avatar, "friend.avatar()");
        try {
            subject.onNext(Picasso.get().load(avatar).get());
            subject.onComplete();
        } catch (Exception e) {
            subject.onError(e);
        }
    }

}
