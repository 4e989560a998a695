package unnamed;

import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;

import java.util.List;

public final class ResultDispatcher implements ValueConsumer {

  public ResultDispatcher(
      ConversationListPresenter conversationListPresenter,
      int i) {
    this.kind = i;
    this.owner = conversationListPresenter;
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
          conversationListPresenter.mainHandler.post(new ShowGridRunnable(conversationListPresenter, 0));
        }
        break;
      default:
        ConversationListPresenter conversationListPresenter1 = owner;
        List list = (List) arg;
        ((AvatarGridActivity) conversationListPresenter1.host).setRefreshing(CollectionUtils.anyMatch(list, AvatarFilters.AVATAR_URI_NOT_NULL_FILTER));
        break;
    }

  }

  public final ConversationListPresenter owner;
  public final int kind;
}
