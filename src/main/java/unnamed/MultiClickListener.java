package unnamed;


import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.card.group.GroupCardActivity;
import com.telvomex.garage.touch.card.rename.RenameGroupActivity;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.signup.PreAvatarActivity;

import java.util.Objects;

/**
 * Click listener whose action on {@code target} is chosen by {@code kind}.
 */
public final class MultiClickListener implements View.OnClickListener {

  /**
   * Each value selects one branch of onClick and expects target to be of that branch's type. A
   * mismatch throws ClassCastException on click.
   */
  public final int kind;

  public final Object target;

  @Override
  public final void onClick(final View view) {
    switch (kind) {
      case 1: {
        // Rename row of the group card: opens the rename screen for this group.
        GroupCardActivity n = (GroupCardActivity) target;
        Intent intent = new Intent((Context) n, RenameGroupActivity.class);
        intent.putExtra("conversation_id", n.presenter.conversationId);
        n.startActivity(intent);
        return;
      }
      case 6: {
        ProfilePhotoActivity n = (ProfilePhotoActivity) target;

        n.showCaptureUi();
        return;
      }
      default: {
        // Kind 7: from the pre-avatar screen to the photo capture, then on to the avatar grid.
        PreAvatarActivity n = (PreAvatarActivity) target;

        Objects.requireNonNull(n);
        Intent intent;
        intent = new Intent((Context) n, ProfilePhotoActivity.class);
        intent.putExtra("next_intent", new Intent((Context) n, AvatarGridActivity.class));
        n.startActivity(intent);
        return;
      }
    }
  }

  public MultiClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = (Object) target;
  }

}
