package unnamed;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;

import com.telvomex.garage.touch.remote.exceptions.NotFoundException;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles one event for target, chosen by kind. Both target and event must have the types that
 * kind casts them to.
 * Kind 1: the error of leaving a group (GroupCardPresenter); kind 2: a diffed
 * list for a DiffListController. R8 had merged more lambdas into this class that are left out, as
 * what they use is not in this program: kind 0, device-list updates of the avatar grid (the update
 * event dp0 and ConversationListPresenter's mainHandler and host), kind 3, the list prompts and
 * pending open of a list state (its itemCount, countKey, pendingOpen, pendingId and the prompt
 * runnables are not in ChatListState), and the default, an image preview (ImagePreview).
 */
public final class EventConsumer implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public EventConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object event) {
        switch (kind) {
            case 1:
                GroupCardPresenter groupCardPresenter = (GroupCardPresenter) target;
                Throwable th = (Throwable) event;
                // Only a not-found error is handled: the group is gone, so the card closes and
                // tells its caller that the group changed. Other errors are dropped.
                if (th instanceof NotFoundException) {
                    groupCardPresenter.view.finishWithResult(true);
                    return;
                }
                return;
            case 2:
                DiffListController controller = (DiffListController) target;
                Pair<List<RecordBase>, DiffUtil.DiffResult> result = (Pair<List<RecordBase>, DiffUtil.DiffResult>) event;
                // A result that arrives while no update is pending is discarded. Items are
                // replaced before the diff is dispatched, so the callbacks see the new list.
                if (controller.pendingUpdate) {
                    controller.items.clear();
                    controller.items.addAll(result.first);
                    result.second.dispatchUpdatesTo(controller.listCallback);
                    controller.pendingUpdate = false;
                    controller.loading = false;
                    return;
                }
                return;
        }
    }
}
