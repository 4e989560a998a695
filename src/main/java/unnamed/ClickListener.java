/*
 * Tap listener that dispatches on kind. Only kind 7 is handled: owner is cast to BaseWrapper and
 * its playback is toggled. Any other kind throws IllegalStateException.
 */
package unnamed;

import android.view.View;

import com.telvomex.garage.touch.videoplayer.BaseWrapper;

/** Kind 7 (BaseWrapper): a tap on the player pauses or resumes playback. */
public final class ClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 7) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        ((BaseWrapper) owner).togglePlayPause();
    }
}
