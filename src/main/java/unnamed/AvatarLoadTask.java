package unnamed;

import android.net.Uri;

public final class AvatarLoadTask implements Runnable {
    public final ContactSummary  friend;
    public final FriendAvatarPresenter presenter;
    public final LastValueSubject subject;

    public AvatarLoadTask(FriendAvatarPresenter presenter, ContactSummary friend, LastValueSubject subject) {
        this.presenter = presenter;
        this.friend = friend;
        this.subject = subject;
    }

    /**
     * Reports the result through subject: one value then completion, or a single error.
     */
    public void run() {
        final FriendAvatarPresenter owner = this.presenter;
        final ContactSummary friend =  this.friend;
        LastValueSubject subject = this.subject;
        ParameterChecks.checkNotNull(owner, "this$0");
        ParameterChecks.checkNotNull(subject, "$subject");
        // A missing friend ends with an error carrying no message, and no value is emitted.
        if (friend == null) {
            subject.onError(new RuntimeException());
            return;
        }
        Uri avatar = friend.avatar();
        ParameterChecks.checkNotNullValue(avatar, "friend.avatar()");
        try {
            // Any failure while loading goes to onError. onComplete follows only after a value was
            // emitted.
            subject.onNext(ImageLoader.getInstance().load(avatar).get());
            subject.onComplete();
        } catch (Exception e) {
            subject.onError(e);
        }
    }

}
