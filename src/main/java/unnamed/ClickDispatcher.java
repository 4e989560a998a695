/*
 * One click listener that routes each click by kind to one of four screens. The target must be the
 * activity type that matches its kind, or the cast throws ClassCastException. Any kind other than
 * 0, 2 or 3 takes the default welcome-screen branch.
 */
package unnamed;

import android.view.View;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.signup.VerificationActivity;
import com.telvomex.garage.touch.signup.WelcomeActivity;

public final class ClickDispatcher implements View.OnClickListener {
  public final Object target;
  public final int kind;

  public ClickDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        {
          // The avatar of a private conversation opens the friend's card; the playing message
          // is paused first.
          PrivateConversationActivity activity = (PrivateConversationActivity) target;
          // Playback is paused only when the list has a focused holder and that holder is a video
          // message. Any other kind of focused item is left as it is before the details open.
          if (activity.recyclerView.hasFocusedHolder()) {
            ConversationItemHolder<?> focusedHolder = (ConversationItemHolder<?>) activity.recyclerView.getFocusedHolder();
            if (focusedHolder instanceof VideoMessageViewHolder) {
              ((VideoMessageViewHolder) focusedHolder).playerView.pausePlayback();
            }
          }
          ((FriendCardPresenter) activity.presenter).openDetails();
          break;
        }
      case 2:
        ((ProfilePhotoActivity) target).resumePreview();
        break;
      case 3:
        ((VerificationActivity) target).onBackPressed();
        break;
      default:
        {
          // The default branch serves every unlisted kind, including 1. It opens the privacy
          // policy URL read from string resources.
          NetworkAwareActivity activity = (WelcomeActivity) target;
          UrlOpener.openUrl(activity, activity.getResources().getString(R.string.privacy_policy_url));
          break;
        }
    }
  }
}
