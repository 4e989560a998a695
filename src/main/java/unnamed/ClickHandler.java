/*
 * Handles a view click by running one of four actions chosen by the action code given at
 * construction, casting target to the type that action expects. Code 0 closes an
 * AvatarGridActivity's alert dialog, 1 joins the selected group in the background, 2 moves on from
 * a DenyCameraActivity, and any other code has a PhoneNumberActivity's presenter submit. Each
 * arrow case runs alone, so no case falls into the next.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.avatargrid.PrivacyPolicyUpdateDialog;
import com.telvomex.garage.touch.card.group.GroupCardActivity;
import com.telvomex.garage.touch.card.group.GroupCardAdapter;
import com.telvomex.garage.touch.signup.DenyCameraActivity;
import com.telvomex.garage.touch.signup.PhoneNumberActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Fixed per instance, so one handler always performs the same action; target must be the type
     * that action's case casts to.
     */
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

                AvatarGridHost listener = dialog.listener;
                if (listener != null) {
                    ConversationListPresenter presenter = (ConversationListPresenter) listener;
                    AvatarGridActivity host = (AvatarGridActivity) presenter.activity;
                    // The dialog is dismissed only when both the alert dialog and its container
                    // exist, and the container is emptied first.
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
                    GroupCardActivity.JoinHandler adapter = (GroupCardActivity.JoinHandler) holder;
                    GroupCardPresenter presenter = adapter.activity.presenter;
                    // The join runs on the IO scheduler, and its completion or error is delivered
                    // on the main thread to presenter callbacks built with codes 2 and 0.
                    Completable observable = presenter.groupSettings.joinGroup(presenter.conversationId).subscribeOn(Schedulers.io());
                    observable.observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PresenterAction(presenter, 2), new PresenterConsumer(presenter, 0));
                }
            }
            case 2 -> {
                DenyCameraActivity activity = (DenyCameraActivity) target;
                Intent intent = activity.nextIntent;
                // With a follow-up intent, that screen is started and the whole task affinity is
                // finished; without one, only this activity closes.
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
