/*
 * Runnable that cycles the player's loading-location text through three strings, reposting itself
 * on the player's handler every 400 ms.
 */
package unnamed;

import android.widget.TextView;

import com.telvomex.garage.touch.videoplayer.view.PlayerWrapperView;

public final class SubtitleCycler implements Runnable {
    public final PlayerWrapperView playerView;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public int step;

    @Override
    public final void run() {
        // step runs 1, 2, 3 and then resets to 0, so successive runs show first, second, third,
        // first and so on; starting at 0 makes the first run show firstText.
        int i = this.step + 1;
        this.step = i;
        TextView view;
        if (i != 1) {
            if (i == 2) {
                view = this.playerView.loadingLocationView;
                view.setText(this.secondText);
            } else if (i == 3) {
                this.playerView.loadingLocationView.setText(this.thirdText);
                this.step = 0;
            }
        } else {
            view = this.playerView.loadingLocationView;
            view.setText(this.firstText);
        }
        // Reposts on every run, so the cycle continues until something removes this runnable from
        // the handler.
        this.playerView.handler.postDelayed(this, 400);
    }

    public SubtitleCycler(PlayerWrapperView playerView, String firstText, String secondText, String thirdText) {
        this.playerView = playerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.step = 0;
    }
}
