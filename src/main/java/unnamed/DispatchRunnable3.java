package unnamed;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;

/**
 * Runnables merged by kind. Kind 2 takes the dot off the avatar grid's plus icon (SwitchRunnable
 * kind 0 puts it on). R8 had merged further branches here (a queued task, the conversation lock,
 * the account-delete and purchase results, the recorder progress reset) that nothing in the app
 * constructs; their screens do that work themselves, so they are not kept.
 */
public final class DispatchRunnable3 implements Runnable {
    public final Object target;

    public final int kind;

    public DispatchRunnable3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((AvatarGridActivity) target).binding.plusIcon.setImageResource(R.drawable.ic_plus);
    }
}
