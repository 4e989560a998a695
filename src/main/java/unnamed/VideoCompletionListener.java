/*
 * Forwards a media player's completion to the welcome video activity's onVideoFinished; the player
 * argument itself is not used.
 */
package unnamed;

import android.media.MediaPlayer;

import com.telvomex.garage.touch.signup.WelcomeVideoActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final WelcomeVideoActivity activity;

    public VideoCompletionListener(WelcomeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        WelcomeVideoActivity a = this.activity;
        int i = WelcomeVideoActivity.VIDEO_STATE;
        a.onVideoFinished();
    }
}
