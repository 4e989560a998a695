package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.avatargrid.PrivacyPolicyUpdateDialog;
import com.telvomex.garage.touch.card.group.GroupCardActivity$JoinHandler;
import com.telvomex.garage.touch.card.group.GroupCardAdapter;
import com.telvomex.garage.touch.signup.DenyCameraActivity;
import com.telvomex.garage.touch.signup.PhoneNumberActivity;

import java.util.Objects;

/**
 * A single listener that dispatches on action: 0 closes the privacy dialog, 1 joins a group, 2
 * leaves the deny-camera screen, and any other value submits the phone number. target must be of
 * the type its action expects, or a ClassCastException follows.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int action;

    public final Object target;

    public ClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> {
                PrivacyPolicyUpdateDialog dialog = (PrivacyPolicyUpdateDialog) target;

                // The dialog is dismissed only when a listener is set, the host has an alertDialog
                // and dialogContainer is non-null. The container is cleared before dismiss.
                AvatarGridHost listener = dialog.listener;
                if (listener != null) {
                    ConversationListPresenter presenter = (ConversationListPresenter) listener;
                    AvatarGridActivity host = (AvatarGridActivity) presenter.host;
                    if (host.alertDialog != null) {
                        ViewGroup v1 = host.dialogContainer;
                        if (v1 != null) {
                            v1.removeAllViews();
                            host.alertDialog.dismiss();
                        }
                    }
                }
            }
            case 1 -> {
                GroupCardAdapter.JoinListener holder = ((JoinButtonViewHolder) target).selectedGroup;
                if (holder != null) {
                    GroupCardActivity$JoinHandler adapter = (GroupCardActivity$JoinHandler) holder;
                    GroupCardPresenter presenter = adapter.this$0.presenter;
                    // The join runs on the background scheduler, and its result is observed on the
                    // main thread.
                    CompletableTask observable = presenter.groupSettings.joinGroup(presenter.conversationId).runOn(TaskSchedulers.background);
                    TaskScheduler scheduler = UiSchedulers.main();
                    SubscribeCallback subscribe = new SubscribeCallback(new PresenterConsumer(presenter, 0), new PresenterAction(presenter, 2));
                    Objects.requireNonNull(subscribe, "observer is null");

                    // A NullPointerException passes through as is. Any other non-fatal throwable
                    // is reported, then wrapped as the cause of a NullPointerException because
                    // onClick cannot throw checked exceptions.
                    try {
                        observable.subscribe(new ObservingTask.Observer(subscribe, scheduler));
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        ErrorUtils.throwIfFatal(e);
                        ErrorReporter.report(e);
                        NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                        wrapped.initCause(e);
                        throw wrapped;
                    }
                }
            }
            case 2 -> {
                DenyCameraActivity activity = (DenyCameraActivity) target;
                Intent intent = activity.nextIntent;
                // With nextIntent set, starts it and finishes every activity in this task
                // affinity. Otherwise only this activity finishes.
                if (intent != null) {
                    activity.startActivity(intent);
                    activity.finishAffinity();
                } else {
                    activity.finish();
                }
            }
            default -> {
                PhoneNumberActivity activity = (PhoneNumberActivity) target;
                activity.presenter.submit(activity);
            }
        }
    }
}
