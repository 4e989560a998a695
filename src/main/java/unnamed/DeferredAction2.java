package unnamed;

import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;

/**
 * The target's type depends on kind. Kind 0 needs an AvatarGridActivity and any other kind a
 * FlagReceiver.Handle; a mismatch throws ClassCastException.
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
                int requestCode = AvatarGridActivity.REQUEST_CODE;
                // The refresh indicator shows only if flag is set and the activity has refresh
                // enabled.
                boolean isRefreshing = flag && avatarGridActivity.isRefreshEnabled;
                avatarGridActivity.binding.swipeRefreshLayout.setRefreshing(isRefreshing);
                break;
            }
            default: {
                FlagReceiver.Handle viewHolder = (FlagReceiver.Handle) target;
                FlagReceiver receiver = viewHolder.receiver;
                int sdkInt = DeviceInfo.SDK_INT;
                receiver.setFlag(flag);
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
