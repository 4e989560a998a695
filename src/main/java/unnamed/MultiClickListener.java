/*
 * Runs one of six click actions, chosen by the kind fixed at construction: opening the rename
 * screen, saving a group name, joining a group, showing photo capture, opening the profile photo
 * screen, or toggling a recorder. Each case casts target to the type its action needs, so pairing
 * a kind with a target of another type throws ClassCastException on click.
 */
package unnamed;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.NavUtils;

import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.card.group.GroupCardActivity;
import com.telvomex.garage.touch.card.rename.RenameGroupActivity;
import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.signup.PreAvatarActivity;
import com.telvomex.garage.touch.widget.VideoRecorderWrapperView;

import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Click listener whose action on {@code target} is chosen by {@code kind}.
 */
public final class MultiClickListener implements View.OnClickListener {

  public final int kind;

  public final Object target;

  @Override
  public final void onClick(final View view) {
    switch (kind) {
      case 1: {
        // Rename row of the group card: opens the rename screen for this group.
        GroupCardActivity n = (GroupCardActivity) target;
        Intent intent = new Intent((Context) n, RenameGroupActivity.class);
        // The presenter's conversation id is passed to the rename screen under the extra key
        // conversation_id.
        intent.putExtra("conversation_id", n.presenter.conversationId);
        n.startActivity(intent);
        return;
      }
      case 2: {
        RenameGroupActivity n = (RenameGroupActivity) target;
        RenameGroupPresenter presenter = n.presenter;
        String groupName = n.groupName;
        // A null presenter throws NullPointerException here, so nothing is saved and the dialog
        // stays open.
        Objects.requireNonNull(presenter);
        presenter.save(groupName);
        n.gotItDialog.dismiss();
        // The save is issued before the dialog is dismissed and the activity navigates up to the
        // avatar grid.
        NavUtils.navigateUpTo((Activity) n, new Intent((Context) n, AvatarGridActivity.class));
        return;
      }
      case 3: {
        final GroupConversationActivity n = (GroupConversationActivity) target;

        GroupCardLauncher launcher = (GroupCardLauncher) n.presenter;
        // The join runs on IO, and its completion or error reaches the presenter's handlers on the
        // main thread.
        Completable o = launcher.joinGroup().subscribeOn(Schedulers.io());
        o.observeOn(AndroidSchedulers.mainThread()).subscribe(launcher::refresh, Timber::e);

        // The dialog is dismissed at once, without waiting for the join to finish, and the
        // subscription's disposable is not kept.
        n.joinGroupDialog.dismiss();
        return;
      }
      case 6: {
        ProfilePhotoActivity n = (ProfilePhotoActivity) target;

        n.showCaptureUi();
        return;
      }
      case 7: {

        PreAvatarActivity n = (PreAvatarActivity) target;

        Objects.requireNonNull(n);
        Intent intent;
        intent = new Intent((Context) n, ProfilePhotoActivity.class);
        // The avatar grid intent is not started here; it is handed to the profile photo screen
        // under the extra key next_intent.
        intent.putExtra("next_intent", new Intent((Context) n, AvatarGridActivity.class));
        n.startActivity(intent);
        return;

      }
      // Kind 8 (and any other) treats target as a VideoRecorderWrapperView: its camera button.
      default: {
        VideoRecorder recorder = ((VideoRecorderWrapperView) target).recorder;

        // With no recorder attached, the click does nothing.
        if (recorder != null) {

          // Toggles between 1 and 0: state 1 becomes 0, and 0 or any other value becomes 1, so 2
          // turns into 1. The callback then receives the new state.
          if (recorder.state == 1) {
            recorder.state = 0;
          } else {
            recorder.state = 1;
          }

          recorder.callback.onStateChanged(recorder.state);
        }

        return;
      }
    }
  }

  public MultiClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = (Object) target;
  }

}
