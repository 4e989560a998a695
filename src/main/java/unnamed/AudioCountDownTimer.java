package unnamed;

import android.os.CountDownTimer;
import android.text.format.DateUtils;

import com.telvomex.garage.touch.videoplayer.audioplayer.AudioWrapperView;

/** Counts down the rest of an audio message on its player's countdown label, once a second. */
public final class AudioCountDownTimer extends CountDownTimer {
    public final AudioWrapperView view;

    public AudioCountDownTimer(AudioWrapperView view, long remainingMillis) {
        super(remainingMillis, 1000L);
        this.view = view;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        view.countdownText.setText(DateUtils.formatElapsedTime((millisUntilFinished + 999L) / 1000L));
    }

    @Override
    public final void onFinish() {
        view.countdownText.setText(DateUtils.formatElapsedTime(0L));
    }
}
