package unnamed;

import android.graphics.Bitmap;

import com.telvomex.garage.touch.remote.exceptions.NotFoundException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Handles one event for target, chosen by kind. Both target and event must have the types that
 * kind casts them to.
 */
public final class EventConsumer implements q60 {
    public final int kind;
    public final Object target;

    public EventConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void h(Object event) {
        switch (kind) {
            case 0:
                ConversationListPresenter conversationListPresenter = (ConversationListPresenter) target;
                dp0.b update = (dp0.b) event;
                // States 0 and 2 refresh the device list, state 1 posts a host action, and every
                // other state is ignored.
                int state = EnumUtil.f(update.a);
                if (state != 0) {
                    if (state == 1) {
                        conversationListPresenter.mainHandler.post(new HostActionRunnable(conversationListPresenter.host, 3));
                        return;
                    }
                    if (state != 2) {
                        return;
                    }
                }
                conversationListPresenter.mainHandler.post(new DeviceListRefresher(conversationListPresenter.host, 2));
                return;
            case 1:
                GroupCardPresenter groupCardPresenter = (GroupCardPresenter) target;
                Throwable th = (Throwable) event;
                dw0 options = GroupCardPresenter.DEFAULT_OPTIONS;
                // Only a not-found error is handled: it resets the view and reloads the group.
                // Other errors are dropped.
                if (th instanceof NotFoundException) {
                    groupCardPresenter.view.u();
                    groupCardPresenter.loadGroupData(groupCardPresenter.conversationId);
                    return;
                }
                return;
            case 2:
                DiffListController controller = (DiffListController) target;
                id2 result = (id2) event;
                // A result that arrives while no update is pending is discarded. Items are
                // replaced before the diff is dispatched, so the callbacks see the new list.
                if (controller.pendingUpdate) {
                    controller.items.clear();
                    controller.items.addAll((Collection) result.a);
                    ((androidx.recyclerview.widget.j.d) result.b).b(controller.listCallback);
                    controller.pendingUpdate = false;
                    controller.loading = false;
                    return;
                }
                return;
            case 3:
                ChatListState chatListState = (ChatListState) target;
                List list2 = (List) event;
                chatListState.showProgress(false);
                chatListState.itemCount = list2.size();
                // Prompts go by item count and a stored counter. For example, 25 items with a
                // counter of 1 skips the first branch (the counter is not 0) and posts
                // ListenerDispatch. Posting either prompt skips the pending open below.
                if (!chatListState.tracker.isDisabled()) {
                    MemberStore memberStore = chatListState.memberStore;
                    if (memberStore != null && !memberStore.isPrimaryActive()) {
                        if (chatListState.itemCount >= 15) {
                            AnalyticsTracker analyticsTracker = chatListState.tracker;
                            String str = chatListState.countKey;
                            if (analyticsTracker.preferences.getInt(str, 0) == 0) {
                                chatListState.handler.post(new ListenerTask(chatListState.listener, 1));
                                return;
                            }
                        }
                        if (chatListState.itemCount >= 21) {
                            AnalyticsTracker analyticsTracker2 = chatListState.tracker;
                            String str2 = chatListState.countKey;
                            if (analyticsTracker2.preferences.getInt(str2, 0) < 2) {
                                chatListState.handler.post(new ListenerDispatch(chatListState.listener, 1));
                                return;
                            }
                        }
                    }
                }
                if (chatListState.pendingOpen && chatListState.pendingId != null) {
                    Iterator it = chatListState.items.iterator();
                    Object obj = null;
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        // Ids match case-insensitively. pendingOpen is cleared even when nothing
                        // matches, so each request is tried only once.
                        if (chatListState.pendingId.equalsIgnoreCase(((IdentifiableItem) next).getId())) {
                            obj = next;
                            break;
                        }
                    }
                    IdentifiableItem identifiableItem = (IdentifiableItem) obj;
                    chatListState.pendingOpen = false;
                    if (identifiableItem != null) {
                        chatListState.handler.post(new ItemOpenRunnable(chatListState, identifiableItem, 0));
                        return;
                    }
                    return;
                }
                return;
            default:
                ImagePreview preview = (ImagePreview) target;
                Bitmap bitmap = (Bitmap) event;
                int i = ImagePreview.DEFAULT_STATE;
                preview.imageView.setImageBitmap(bitmap);
                // Eight is View.GONE, which hides the spinner once the image is set.
                preview.progressView.setVisibility(8);
                return;
        }
    }
}
