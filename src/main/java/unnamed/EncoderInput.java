package unnamed;

import android.media.MediaCodec;

/**
 * What a MediaEncoder encodes: the camera surface or the microphone. It configures the codec,
 * feeds it data, and is told when recording starts, ends and is released.
 */
public interface EncoderInput {
    void configure(MediaCodec codec);

    void start();

    /** Hands pending input to the codec; endOfStream marks the last input. */
    void feed(MediaCodec codec, boolean endOfStream);

    void finish();

    void release();
}
