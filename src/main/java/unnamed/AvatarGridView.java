package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * The avatar grid screen as ConversationListPresenter sees it: the owner of the lifecycle its
 * work-state observers follow (AvatarGridActivity).
 */
public interface AvatarGridView extends LifecycleOwner {
}
