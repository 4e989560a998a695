package unnamed;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;
import com.telvomex.garage.touch.conversation.widget.PokeOverlayLayout;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.widget.FlipLayout;

import java.util.Collections;

/**
 * Runs one of several unrelated actions chosen by kind. The payload must have the type that kind's
 * branch casts to, or run throws ClassCastException.
 */
public final class DispatchRunnable5 implements Runnable {
    public final int kind;
    public final Object payload;

    @Override
    public final void run() {
        // Any kind outside 0 to 6 falls to the default branch and treats the payload as a
        // CameraPreview.
        switch (this.kind) {
            case 0:
                ListRefreshTask refreshTask = (ListRefreshTask) this.payload;
                Collections.emptyList();
                refreshTask.listener.onChanged();
                return;
            case 1: {
                BaseConversationActivity conversationActivity = (GroupConversationActivity) this.payload;
                ViewHelper.show(conversationActivity, conversationActivity.binding.inputView, null);
                return;
            }
            case 2: {
                GroupCardLauncher launcher = (GroupCardLauncher) this.payload;
                String displayName = launcher.account.displayName();
                // The user name row is shown only when the preference is off and the account is
                // logged in, but the name is stored on the activity either way.
                if (!launcher.preferences.isEnabled() && launcher.account.isLoggedIn()) {
                    ((BaseConversationActivity) launcher.view).binding.userNameView.setVisibility(0);
                    ((GroupConversationActivity) launcher.view).showUserName(displayName);
                }
                GroupConversationActivity activity = (GroupConversationActivity) launcher.view;
                activity.userName = displayName;
                activity.showGroupTitle(launcher.group.title());
                GroupInfo group = launcher.group;
                BaseConversationActivity conversation = (GroupConversationActivity) launcher.view;
                // Visibility 0 shows the group header, and 8 takes the empty view out of the
                // layout.
                conversation.binding.groupHeader.setVisibility(0);
                conversation.binding.emptyView.setVisibility(8);
                conversation.binding.groupHeader.bind(group);
                // Read-only conversations get a header with no click handler.
                if (!conversation.readOnly) {
                    conversation.binding.groupHeader.setOnClickListener(new ActivityClickListener(conversation, 1));
                }
                launcher.group.id();
                // The conversation loads only while the launcher reports it is not yet loaded.
                if (!launcher.isLoaded()) {
                    ((BaseConversationActivity) launcher.view).loadConversation(displayName);
                }
                return;
            }
            case 3:
                ((PokeOverlayLayout) this.payload).controller.dispatch(5);
                return;
            case 4: {
                PremiumFeatureActivity premiumActivity = (PremiumFeatureActivity) ((BillingPurchasePresenter) this.payload).view;
                // Visibility 4 hides progress and error but keeps their space; content is then
                // shown with 0.
                premiumActivity.binding.progressBar.setVisibility(4);
                premiumActivity.binding.errorView.setVisibility(4);
                premiumActivity.binding.contentView.setVisibility(0);
                // All three points go through NameFormatter before display.
                String pointOne = premiumActivity.getString(R.string.premium_point_1);
                String pointTwo = premiumActivity.getString(R.string.premium_point_2);
                String pointThree = premiumActivity.getString(R.string.premium_point_3);
                String formattedOne = NameFormatter.format(pointOne);
                String formattedTwo = NameFormatter.format(pointTwo);
                String formattedThree = NameFormatter.format(pointThree);
                premiumActivity.binding.pointOne.setText(formattedOne);
                premiumActivity.binding.pointTwo.setText(formattedTwo);
                premiumActivity.binding.pointThree.setText(formattedThree);
                return;
            }
            case 5:
                ((ContactRepository2) this.payload).source.reload();
                return;
            case 6:
                ((FlipLayout) this.payload).flipToFront();
                return;
            default:
                CameraPreview preview = (CameraPreview) this.payload;
                // The camera opens at once only when the texture surface is available; otherwise
                // only the preview's surface listener is attached.
                if (preview.textureView.isAvailable()) {
                    preview.openCamera();
                    return;
                } else {
                    preview.textureView.setSurfaceTextureListener(preview.surfaceListener);
                    return;
                }
        }
    }

    /**
     * Argument order is payload first, kind second.
     */
    public DispatchRunnable5(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
