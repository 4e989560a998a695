package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;

import com.telvomex.garage.touch.widget.VideoRecorderWrapperView;

import java.nio.ByteBuffer;

import timber.log.Timber;

/**
 * Controls codec and objects that process data and fetch results.
 */
public abstract class MediaEncoder {
    public final TagTree logger = new TagTree(getClass().getSimpleName());
    public final EncoderInput source;
    public final MuxerListener listener;
    public MediaCodec codec;
    public MediaCodec.BufferInfo bufferInfo;

    public MediaEncoder(final EncoderInput source, final MuxerListener listener) {
        this.source = source;
        this.listener = listener;
    }

    /**
     * Create {@link MediaCodec}.
     *
     * @return instance of MediaCodec
     */
    public abstract MediaCodec createCodec();

    /**
     * Check if it requires a surface to prepare MediaCodec.
     *
     * @return true when it needs surface
     */
    public abstract boolean isSurfaceInput();

    /**
     * Perform prepare.
     */
    public final void prepare() {
        logger.i("Preparing.");
        codec = createCodec();
        bufferInfo = new MediaCodec.BufferInfo();
        source.configure(codec);

        logger.i("Input format is %s.", codec.getInputFormat());
        logger.i("Prepared.");
    }

    /**
     * Perform release. The input and the codec are released here too when encoding did not
     * finish, e.g. after a failure; releasing them again after finishEncoding does nothing.
     */
    public final void release() {
        logger.i("Releasing.");

        if (codec != null) {
            source.release();
            codec.release();
            codec = null;
        }

        logger.i("Released.");
    }

    /**
     * Perform start.
     */
    public final void start() {
        logger.i("Starting.");

        source.start();
        codec.start();

        logger.i("Started.");
    }

    /**
     * Drain remaining output data.
     */
    public final void finishEncoding() {
        logger.i("Finishing.");

        source.finish();

        codec.flush();
        source.feed(codec, true);
        drainOutput(true);

        // Cleanup.
        codec.stop();

        logger.i("Releasing Source and Encoder.");
        source.release();
        codec.release();

        // Let the muxer go on without this encoder.
        ((RecordingSession.TrackWriter) listener).owner.phaser.arriveAndDeregister();

        logger.i("Finished.");
    }

    /**
     * Take the encoded data from {@link MediaCodec} and send it to Muxer.
     *
     * @param endOfStream true if you have signaled an end of stream on an input buffer
     */
    public final void drainOutput(final boolean endOfStream) {
        boolean codecOutputAvailable;

        do {
            final int status = codec.dequeueOutputBuffer(bufferInfo, 1_000L);
            codecOutputAvailable = false;

            // A final drain only goes on for non-surface input below Android R.
            if (!endOfStream || !isSurfaceInput() && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // no output available yet
                    codecOutputAvailable = endOfStream;
                } else if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    logger.i("Our Format Changed...");
                    writeFormat();
                    codecOutputAvailable = true;
                } else if (status < 0) {
                    logger.w("Unhandled status for output buffer: %d", status);
                    codecOutputAvailable = true;
                } else {
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        bufferInfo.size = 0;
                    }

                    // Write encoded data to Muxer.
                    if (bufferInfo.size != 0) {
                        final ByteBuffer encodedData = codec.getOutputBuffer(status);
                        if (encodedData == null) {
                            throw new NullPointerException("Encoded data for " + status + " is null.");
                        }

                        writeSampleBuffer(encodedData, bufferInfo);
                    }

                    codecOutputAvailable = true;
                    codec.releaseOutputBuffer(status, false);

                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        if (endOfStream) {
                            codecOutputAvailable = false;
                        } else {
                            throw new RuntimeException("Unexpected end of stream.");
                        }
                    }
                }
            }
        } while (codecOutputAvailable);
    }

    private void writeSampleBuffer(final ByteBuffer encodedData, final MediaCodec.BufferInfo bufferInfo) {
        RecordingSession.TrackWriter l = (RecordingSession.TrackWriter) listener;

        // Wait until the muxer and the other encoders are ready.
        l.owner.phaser.awaitAdvance(0);
        l.owner.phaser.awaitAdvance(1);

        try {
            l.owner.muxer.writeSampleData(l.trackIndex, encodedData, bufferInfo);
        } catch (IllegalStateException ignored) {
            ignored.printStackTrace();
            Timber.e("muxer > IllegalStateException.");
        } catch (IllegalArgumentException ignored) {
            Timber.e("muxer > if trackIndex, byteBuf or bufferInfo is invalid.");
        }

        if (l.sampleCount == 0) {
            l.owner.phaser.arriveAndAwaitAdvance();
        }

        l.sampleCount++;
        l.byteCount += encodedData.limit();

        if (l.sampleCount % 100 == 0) {
            Timber.d("Track %d received %d samples, written %d bytes.",
                    l.trackIndex, l.sampleCount, l.byteCount);
        }

        final Stopwatch timer = l.owner.timer;
        final long recordingLengthMillis;
        if (timer.startTimeMillis == 0L) {
            Timber.i("startTracking is not called");
            recordingLengthMillis = timer.startTimeMillis;
        } else {
            recordingLengthMillis = System.currentTimeMillis() - timer.startTimeMillis;
        }
        final VideoRecorderWrapperView.RecordingProgressHandler progressHandler =
                (VideoRecorderWrapperView.RecordingProgressHandler) l.owner.progressListener;
        progressHandler.owner.post(new RecordingProgressRunnable(progressHandler, recordingLengthMillis));

        // Stop recording once it is longer than a minute.
        if (recordingLengthMillis > 60_000L) {
            l.owner.stopRecording();
        }
    }

    /**
     * Add the encoded data format as a muxer track.
     */
    private void writeFormat() {
        final RecordingSession.TrackWriter l = (RecordingSession.TrackWriter) listener;
        if (l.owner.formatChanged) {
            throw new RuntimeException("Format changed twice");
        }

        final MediaFormat newFormat = codec.getOutputFormat();
        logger.i("Output format changed to %s.", newFormat);
        l.trackIndex = l.owner.muxer.addTrack(newFormat);
        Timber.i("Added track %d with format %s.", l.trackIndex, newFormat);
        l.owner.phaser.arriveAndDeregister();
    }

    /** Logs through every planted tree under this encoder's tag. */
    public static final class TagTree extends Timber.Tree {
        public final String tag;

        public TagTree(final String tag) {
            this.tag = tag;
        }

        @Override
        public final void log(final int priority, final String tag, final String message, final Throwable t) {
            Timber.tag(this.tag).log(priority, t, "%s", message);
        }
    }

    /**
     * Receives the data written to the muxer.
     */
    public interface MuxerListener {
    }
}
