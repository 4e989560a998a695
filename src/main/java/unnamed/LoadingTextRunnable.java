package unnamed;

import com.telvomex.garage.touch.videoplayer.view.WelcomeVideoPlayerWrapperView;

/**
 * Cycles the welcome player's loading-location label through three texts, one step every
 * 400 ms, until it is removed from the player's handler (as SubtitleCycler does for PlayerWrapperView).
 */
public final class LoadingTextRunnable implements Runnable {
    public static final long STEP_MILLIS = 400L;

    public final WelcomeVideoPlayerWrapperView wrapperView;
    public final String[] texts;
    public int step;

    public LoadingTextRunnable(WelcomeVideoPlayerWrapperView wrapperView, String first, String second, String third) {
        this.wrapperView = wrapperView;
        this.texts = new String[]{first, second, third};
    }

    @Override
    public final void run() {
        wrapperView.loadingLocation.setText(texts[step % texts.length]);
        step++;
        wrapperView.handler.postDelayed(this, STEP_MILLIS);
    }
}
