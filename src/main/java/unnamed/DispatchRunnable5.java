package unnamed;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;
import com.telvomex.garage.touch.conversation.widget.PokeOverlayLayout;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.widget.FlipLayout;

/**
 * Runs one of several unrelated actions chosen by kind. The payload must have the type that kind's
 * branch casts to, or run throws ClassCastException.
 * R8 had merged three more runnables here that are not kept: a list refresh (its ListRefreshTask
 * exists nowhere here), the group header (it needs a GroupCardLauncher with account, group and
 * preferences, which this one has not) and FirebaseMessaging's auto-init sync (private members).
 */
public final class DispatchRunnable5 implements Runnable {
    public final int kind;
    public final Object payload;

    @Override
    public final void run() {
        // Kinds other than 1, 3, 4, 5 and 6 fall to the default branch and treat the payload as a
        // CameraPreview.
        switch (this.kind) {
            case 1: {
                // The group conversation shows the record tutorial a moment after it opens.
                GroupConversationActivity conversationActivity = (GroupConversationActivity) this.payload;
                TutorialHelper.showTutorial(conversationActivity, conversationActivity.binding.recordButton, null);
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
