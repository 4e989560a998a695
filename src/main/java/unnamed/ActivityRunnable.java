package unnamed;

import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;

/**
 * R8-merged Runnable of the avatar grid, chosen by kind. Kind 2 redraws the grid's cells (after an
 * avatar or a name changed).
 */
public final class ActivityRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public ActivityRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                ((AvatarGridActivity) owner).adapter.notifyDataSetChanged();
                return;
        }
    }
}
