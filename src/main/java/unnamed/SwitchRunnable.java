/*
 * Runs one of five UI actions on target, chosen by kind. The cast for each case requires target to
 * have the matching type, so a mismatch throws ClassCastException. Kind 0 marks the avatar grid's
 * plus icon, 1 scrolls a private conversation to the top, 2 shows the premium content view, 3
 * routes away from the splash screen, and any other kind advances welcome-video progress.
 */
package unnamed;

import android.content.Intent;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.signup.WelcomeVideoActivity;
import com.telvomex.garage.touch.splash.SplashActivity;
import com.telvomex.garage.touch.videoplayer.view.WelcomeVideoPlayerWrapperView;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AvatarGridActivity activity = (AvatarGridActivity) target;
                // The plain plus icon is swapped for the drawable with a dot.
                activity.binding.plusIcon.setImageResource(R.drawable.ic_plus_with_dot);
                return;
            case 1:
                PrivateConversationActivity activity2 = (PrivateConversationActivity) target;
                // Position 0 is the first item of the list.
                activity2.recyclerView.smoothScrollToPosition(0);
                return;
            // The view reached through the presenter must be a PremiumFeatureActivity.
            // setVisibility(0) is View.VISIBLE.
            case 2:
                ((PremiumFeatureActivity) ((BillingPurchasePresenter) target).view).binding.contentView.setVisibility(0);
                return;
            case 3:
                SplashActivity splashActivity = (SplashActivity) target;
                Intent intent;
                // Signed in: the avatar grid. Otherwise clear what is stored and show the welcome
                // video.
                if (splashActivity.conversationStore.hasCredentials()) {
                    intent = new Intent(splashActivity, AvatarGridActivity.class);
                } else {
                    intent = new Intent(splashActivity, WelcomeVideoActivity.class);
                    splashActivity.conversationStore.clear();
                }
                splashActivity.startActivity(intent);
                // The splash screen finishes once the next screen starts, so Back does not return
                // to it.
                splashActivity.finish();
                return;
            // Every kind other than 0 to 3 lands here, so target must be a ProgressUpdater.
            default:
                ((WelcomeVideoPlayerWrapperView.ProgressUpdater) target).updateProgress();
                return;
        }
    }
}
