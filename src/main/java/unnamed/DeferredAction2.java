package unnamed;

import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;

/**
 * Kind 0 needs an AvatarGridActivity: it sets the grid's refresh spinner. (R8 had merged in an
 * ExoPlayer audio-listener lambda too; ExoPlayer runs its own.)
 */
public final class DeferredAction2 implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AvatarGridActivity avatarGridActivity = (AvatarGridActivity) target;
                // The refresh indicator shows only if flag is set and the layout has refresh
                // enabled.
                boolean isRefreshing = flag && avatarGridActivity.binding.refreshLayout.isEnabled();
                avatarGridActivity.binding.refreshLayout.setRefreshing(isRefreshing);
                break;
            }
        }
    }
    public DeferredAction2(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }
}
