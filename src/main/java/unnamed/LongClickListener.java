package unnamed;

import android.view.View;

import com.telvomex.garage.touch.videoplayer.BaseWrapper;

/**
 * Long press on a message player: pauses it as a user pause, so the playing video holds while the
 * finger is down, and consumes the press so no click follows.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final BaseWrapper wrapper;

    public LongClickListener(BaseWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (wrapper.exoPlayerView.isPlaying()) {
            wrapper.setHasUserPausePlayer(true);
            wrapper.pausePlayback();
        }
        return true;
    }
}
