package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telvomex.garage.touch.avatargrid.AvatarAdapter;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.card.group.GroupCardActivity;
import com.telvomex.garage.touch.card.rename.RenameGroupActivity;
import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;
import com.telvomex.garage.touch.friends.FriendActivity;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.signup.PreAvatarActivity;
import com.telvomex.garage.touch.widget.VideoRecorderWrapperView;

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
    String groupName;
    GroupRepository presenter;
    switch (kind) {

      case 0: {
        Owner host = (AvatarItemOwner) target;
        Intrinsics.checkNotNullParameter(host, "this$0");

        AvatarAdapter.Listener listener = host.listener;

        if (listener != null) {
          final AvatarGridActivity  avatarGrid = (AvatarGridActivity) listener;
          avatarGrid.presenter.updateState();
        }

        return;
      }
      case 1: {
        GroupCardActivity n = (GroupCardActivity) target;
        groupName = n.groupName;
        Intent intent = new Intent((Context) n, RenameGroupActivity.class);
        intent.putExtra("conversation_id", groupName);
        n.startActivity(intent);
        return;
      }
      case 2: {
        RenameGroupActivity n = (RenameGroupActivity) target;
        presenter = n.presenter;
        groupName = n.groupName;
        Objects.requireNonNull(presenter);
        // The rename runs on IO with no result or error handling. The dialog closes and navigation
        // starts without waiting for it.
        new CompletableFromAction((Action) (new RenameAction(presenter, groupName, 1))).subscribeOn(Schedulers.IO).subscribe();
        n.gotItDialog.dismiss();
        Navigation.shared.open((Activity) n, new Intent((Context) n, AvatarGridActivity.class));
        return;
      }
      case 3: {
        final GroupConversationActivity n = (GroupConversationActivity) target;

        GroupPresenter launcher = (GroupConversationPresenter) n.presenter;
        // The load runs on IO, and its completion or error reaches the presenter's handlers on the
        // main thread.
        Completable o = launcher.repository.load(launcher.groupId).subscribeOn(Schedulers.IO);
        Completable w = o;
        Scheduler scheduler = AndroidSchedulers.mainThread();
        ResultHandler resultHandler = new ResultHandler(launcher, 1);
        ErrorHandler errorHandler = new ErrorHandler(launcher, 1);
        CallbackCompletableObserver callback = new CallbackCompletableObserver(errorHandler, resultHandler);
        Objects.requireNonNull(callback, "observer is null");


        // This follows the RxJava subscribe pattern. NullPointerException passes through
        // unchanged. Other non-fatal throwables go to RxJavaPlugins and are rethrown wrapped in a
        // NullPointerException.
        try {
          CompletableObserveOn.ObserveOnCompletableObserver observer = new CompletableObserveOn.ObserveOnCompletableObserver(callback, scheduler);
          w.subscribe(observer);
        } catch (NullPointerException e) {
          throw e;
        } catch (Throwable e) {
          Exceptions.throwIfFatal(e);
          RxJavaPlugins.onError((Throwable) e);
          final NullPointerException nullPointerException =  new NullPointerException("Actually not, but can't pass out an exception otherwise...");
          nullPointerException.initCause((Throwable) e);
          throw nullPointerException;
        }

        // The dialog is dismissed right after subscribing, not when the load finishes.
        n.joinGroupDialog.dismiss();
        return;
      }
      case 4: {
        FriendActivity n = (FriendActivity) target;
        n.binding.list.reload();
        return;

      }
      case 5: {
        ConversationFragment.Callback callback = ((ConversationFragment) target).callback;

        if (callback != null) {
          ((BaseConversationActivity.FragmentListener) callback).onEvent();
        }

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
        intent.putExtra("next_intent", new Intent((Context) n, AvatarGridActivity.class));
        n.startActivity(intent);
        return;

      }
      // Any kind outside 0 to 7 treats target as a VideoRecorderWrapperView.
      default: {
        Recorder recorder = ((VideoRecorderWrapperView) target).recorder;

        if (recorder != null) {

          // State toggles between 1 and 0, and any value other than 1 becomes 1. The callback
          // receives the new state.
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
