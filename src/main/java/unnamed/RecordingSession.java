package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Phaser;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * One video recording: the camera frames (drawn by the preview into {@link #encoderSurface}) and
 * the microphone are encoded by two MediaEncoders, each on its own thread, into one MP4 file.
 *
 * The phaser keeps them in step. Phase 0 ends when the starting task (DispatchRunnable) has
 * arrived and both encoders have added their track; the muxer is started then. Phase 1 ends when
 * the starting task has started the worker. In phase 2 each encoder waits for the other's first
 * sample, and each leaves the phaser when it has finished; with no party left the phaser
 * terminates and the worker closes the file and reports it.
 */
public class RecordingSession {
    public static final int VIDEO_WIDTH = 720;
    public static final int VIDEO_HEIGHT = 1280;

    public final Phaser phaser = new Phaser() {
        @Override
        protected boolean onAdvance(int phase, int registeredParties) {
            if (phase == 0) {
                try {
                    muxer.start();
                    formatChanged = true;
                } catch (RuntimeException e) {
                    Timber.e(e, "Could not start the muxer.");
                    stopped = true;
                    return true;
                }
            }
            return registeredParties == 0;
        }
    };
    public final Stopwatch timer = new Stopwatch();
    public final VideoRecorder.Callback listener;
    public final ProgressListener progressListener;
    public final File outputDir;
    /** Runs the recorder's tasks one after another; a failing task ends the recording. */
    public final ExecutorService tasks = Executors.newSingleThreadExecutor();
    public final Executor executor = command -> {
        try {
            tasks.execute(() -> {
                try {
                    command.run();
                } catch (RuntimeException e) {
                    fail(e);
                }
            });
        } catch (RejectedExecutionException e) {
            Timber.w("Recorder already stopped.");
        }
    };
    /** Set by the first record press, so only one start task is queued. */
    public final AtomicBoolean stopRequested = new AtomicBoolean();
    public final MediaEncoder firstTrack;
    public final MediaEncoder secondTrack;
    public final Thread worker = new Thread(this::awaitTracks, "recording-worker");
    public MediaMuxer muxer;
    public File outputFile;
    /** Where the preview draws the frames to encode; null while no video is encoded. */
    public volatile Surface encoderSurface;
    /** True once the muxer has started: no track may be added after that. */
    public volatile boolean formatChanged;
    public volatile boolean started;
    public volatile boolean stopped;

    public RecordingSession(VideoRecorder.Callback listener, ProgressListener progressListener, File outputDir) {
        this.listener = listener;
        this.progressListener = progressListener;
        this.outputDir = outputDir;
        this.firstTrack = new VideoEncoder(new VideoInput(), new TrackWriter(this));
        this.secondTrack = new AudioEncoder(new AudioInput(), new TrackWriter(this));
    }

    static MediaCodec createEncoder(String mime) {
        try {
            return MediaCodec.createEncoderByType(mime);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Opens the output file (for the first track), starts the track's encoder and its thread,
     * which feeds and drains it until the recording stops. The track is a phaser party until its
     * format is known. priority is added to the thread's normal priority.
     */
    public final void configureTrack(MediaEncoder track, int priority) {
        if (muxer == null) {
            outputFile = new File(outputDir, "video_" + System.currentTimeMillis() + ".mp4");
            try {
                muxer = new MediaMuxer(outputFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        phaser.register();
        track.prepare();
        track.start();
        Thread thread = new Thread(() -> {
            try {
                while (!stopped) {
                    track.source.feed(track.codec, false);
                    track.drainOutput(false);
                }
                track.finishEncoding();
            } catch (RuntimeException e) {
                Timber.e(e, "Encoding failed.");
                stopped = true;
                phaser.forceTermination();
            } finally {
                track.release();
            }
        }, "encoder-" + priority);
        thread.setPriority(Thread.NORM_PRIORITY + priority);
        thread.start();
    }

    /** Ends the recording: the encoders finish, and the worker then closes the file. */
    public final void stopRecording() {
        stopped = true;
    }

    /** Waits, on the worker, for both encoders to finish, then closes the file and reports it. */
    public final void awaitTracks() {
        while (!phaser.isTerminated()) {
            phaser.awaitAdvance(phaser.getPhase());
        }
        boolean saved = false;
        try {
            if (formatChanged) {
                muxer.stop();
                saved = true;
            }
        } catch (IllegalStateException e) {
            Timber.e(e, "Could not finish the video file.");
        }
        muxer.release();
        Timber.d("Recording finished after %d ms.", System.currentTimeMillis() - timer.startTimeMillis);
        progressListener.onRecordingStopped();
        if (saved) {
            listener.onVideoSaved(outputFile);
        } else if (outputFile != null) {
            outputFile.delete();
        }
    }

    /** A task of the executor failed: the recording ends and the screen is told it stopped. */
    public void fail(RuntimeException e) {
        Timber.e(e, "Recorder task failed.");
        stopped = true;
        phaser.forceTermination();
        if (!started) {
            if (muxer != null) {
                muxer.release();
            }
            progressListener.onRecordingStopped();
        }
    }

    /** Told when a recording has stopped (on the encoding threads). */
    public interface ProgressListener {
        void onRecordingStopped();
    }

    /** The muxer side of one encoder: its track and what it has written so far. */
    public static final class TrackWriter implements MediaEncoder.MuxerListener {
        public final RecordingSession owner;
        public int trackIndex = -1;
        public long sampleCount;
        public long byteCount;

        public TrackWriter(RecordingSession owner) {
            this.owner = owner;
        }
    }

    /** H.264 video from the input surface that the preview draws into. */
    public static final class VideoEncoder extends MediaEncoder {
        public VideoEncoder(EncoderInput source, MuxerListener listener) {
            super(source, listener);
        }

        @Override
        public MediaCodec createCodec() {
            return createEncoder(MediaFormat.MIMETYPE_VIDEO_AVC);
        }

        @Override
        public boolean isSurfaceInput() {
            return true;
        }
    }

    /** AAC sound from the microphone's buffers. */
    public static final class AudioEncoder extends MediaEncoder {
        public AudioEncoder(EncoderInput source, MuxerListener listener) {
            super(source, listener);
        }

        @Override
        public MediaCodec createCodec() {
            return createEncoder(MediaFormat.MIMETYPE_AUDIO_AAC);
        }

        @Override
        public boolean isSurfaceInput() {
            return false;
        }
    }

    /** Camera frames: the encoder's input surface, handed to the preview while recording. */
    public final class VideoInput implements EncoderInput {
        public Surface surface;

        @Override
        public void configure(MediaCodec codec) {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, VIDEO_WIDTH, VIDEO_HEIGHT);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 2_000_000);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            surface = codec.createInputSurface();
        }

        @Override
        public void start() {
            encoderSurface = surface;
        }

        @Override
        public void feed(MediaCodec codec, boolean endOfStream) {
            // Frames come through the surface; only the end is signalled here.
            if (endOfStream) {
                codec.signalEndOfInputStream();
            }
        }

        @Override
        public void finish() {
            // The preview draws under this lock, so no frame is drawn into a stopped encoder.
            synchronized (RecordingSession.this) {
                encoderSurface = null;
            }
        }

        @Override
        public void release() {
            // A codec without an input surface (as on a test host) leaves it null.
            if (surface != null) {
                surface.release();
            }
        }
    }

    /** Microphone sound, 44.1 kHz mono, read into the encoder's input buffers. */
    public static final class AudioInput implements EncoderInput {
        public static final int SAMPLE_RATE = 44_100;
        public AudioRecord record;

        @Override
        public void configure(MediaCodec codec) {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 64_000);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, 8192) * 2);
        }

        @Override
        public void start() {
            record.startRecording();
        }

        @Override
        public void feed(MediaCodec codec, boolean endOfStream) {
            int index = codec.dequeueInputBuffer(10_000L);
            if (index < 0) {
                return;
            }
            ByteBuffer buffer = codec.getInputBuffer(index);
            buffer.clear();
            int read = endOfStream ? 0 : record.read(buffer, buffer.capacity());
            // Same time base as the camera frames (System.nanoTime), in microseconds.
            codec.queueInputBuffer(index, 0, Math.max(read, 0), System.nanoTime() / 1000L,
                    endOfStream ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
        }

        @Override
        public void finish() {
            record.stop();
        }

        @Override
        public void release() {
            record.release();
        }
    }
}
