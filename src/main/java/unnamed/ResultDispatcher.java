package unnamed;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Values for the avatar grid's presenter, chosen by kind. Kind 0: whether the privacy policy
 * changed since the user accepted it; if so its notice is shown. Kind 1: the states of the data
 * sync work; the refresh spinner shows while any of it has not finished.
 */
public final class ResultDispatcher implements Consumer<Object>, Observer<Object> {

  public ResultDispatcher(
      ConversationListPresenter conversationListPresenter,
      int i) {
    this.kind = i;
    this.owner = conversationListPresenter;
  }

  @Override
  public final void onChanged(Object arg) {
    accept(arg);
  }

  @Override
  public final void accept(Object arg) {
    switch (kind){
      case 0:
        ConversationListPresenter conversationListPresenter =
            owner;
        Boolean isPermited =
            (Boolean) arg;
        if (isPermited) {
          AvatarGridActivity activity = (AvatarGridActivity) conversationListPresenter.activity;
          conversationListPresenter.handler.post(() -> activity.showPrivacyPolicyDialog(conversationListPresenter));
        }
        break;
      default:
        ConversationListPresenter conversationListPresenter1 = owner;
        List<WorkInfo> list = (List<WorkInfo>) arg;
        boolean running = false;
        for (WorkInfo info : list) {
          running |= !info.getState().isFinished();
        }
        ((AvatarGridActivity) conversationListPresenter1.activity).setRefreshing(running);
        break;
    }

  }

  public final ConversationListPresenter owner;
  public final int kind;
}
