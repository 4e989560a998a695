/*
 * Hosts a VideoRecorder behind a camera preview texture, a row of filter tabs, a progress ring and
 * a camera button. Visibility drives the recorder: becoming visible calls restartRecorder, which
 * starts a fresh recorder when needed, and hiding requests an asynchronous stop. RecorderCallback
 * forwards saved videos to the RecorderListener on this view's thread, and its progress handler
 * posts stop events there as well. Swipes caught by the gesture detector move the filter tab
 * selection, and the selected tab's position becomes each new recorder's filter.
 */
package com.telvomex.garage.touch.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBindings;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.common.ui.CenteredTabLayout;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;

import timber.log.Timber;

import unnamed.MultiClickListener;
import unnamed.DispatchRunnable;
import unnamed.DispatchRunnable3;
import unnamed.PlayerViews;
import unnamed.RecorderGestures;
import unnamed.RecorderStates;
import unnamed.RecordingSession;
import unnamed.TabListener;
import unnamed.VideoRecorder;

public final class VideoRecorderWrapperView extends FrameLayout {
    public PlayerViews binding;
    public final String[] filterNames;
    /**
     * When true, stopRecorder stops synchronously instead of queueing the stop on the recorder's
     * executor.
     */
    public boolean syncStop;
    public final GestureDetector gestureDetector;
    public final RecorderGestures gestureListener;
    public RecorderListener recorderListener;
    public VideoRecorder.Callback recorderCallback = new RecorderCallback();
    public VideoRecorder recorder;
    public int stateCode;

    /**
     * With no recorder the state counts as FAILED, so the first call builds and starts one. A
     * recorder in STOPPING, TERMINATED or FAILED is replaced by a new one, which is then started.
     * One in STARTING or RUNNING is left alone. One in NEW is stopped and released, and nothing is
     * started.
     */
    public final void restartRecorder() {
        RecorderStates.Status state;
        RecorderStates.Status status4 = RecorderStates.Status.STOPPING;
        RecorderStates.Status status5 = RecorderStates.Status.TERMINATED;
        RecorderStates.Status status6 = RecorderStates.Status.FAILED;
        if (this.recorder == null) {
            state = status6;
        } else {
            state = this.recorder.getState();
        }
        Timber.d(state.name() + " hash:" + hashCode());
        if ((state == RecorderStates.Status.STARTING || state == RecorderStates.Status.RUNNING ? 1 : 0) != 0) {
            return;
        }
        if (this.recorder != null && (state == status5 || state == status6 || state == status4 ? 1 : 0) == 0) {
            this.recorder.stopAsync();
            this.recorder.release();
        }
        if (state == status5 || state == status6 || state == status4) {
            this.recorder = new VideoRecorder(this.binding.textureView, this.recorderCallback, this.filterNames);
            // getSelectedTabPosition returns -1 when no tab is selected, and max turns that into
            // filter 0.
            this.recorder.preview.filter = Math.max(0, this.binding.tabs.getSelectedTabPosition());
        }
        // state still holds the old recorder's state, read before any replacement.
        if (state != RecorderStates.Status.NEW) {
            this.recorder.start();
        }
    }

    public final void stopRecorderAsync() {
        if (this.recorder != null) {
            Timber.d("Stopping recorder async");
            this.recorder.stopAsync();
        }
    }

    public final void stopRecorderSync() {
        if (this.recorder != null) {
            this.recorder.stopSync();
        }
    }

    /**
     * getAndSet lets only the first call after stopRequested turns true queue the stop. Repeat
     * calls, even from other threads, do nothing while the flag stays set.
     */
    public final void stopRecorder() {
        if (this.recorder != null) {
            if (this.syncStop) {
                stopRecorderSync();
            } else if (!this.recorder.stopRequested.getAndSet(true)) {
                this.recorder.executor.execute(new DispatchRunnable(this.recorder, 7));
            }
        }
    }

    public VideoRecorderWrapperView(Context context) {
        super(context, null, 0);
        // Inflated with this view as root, so the children are looked up directly on this view.
        LayoutInflater.from(this.getContext()).inflate(R.layout.item_recorder_wrapper, this);
        // i is set before each lookup, so the exception names the first view that is missing.
        int i = R.id.camera_button;
        ImageButton playButton = (ImageButton) ViewBindings.findChildViewById(this, R.id.camera_button);
        if (playButton != null) {
            i = R.id.progress;
            CircularProgressView progressView = (CircularProgressView) ViewBindings.findChildViewById(this, R.id.progress);
            if (progressView != null) {
                i = R.id.recorder_texture;
                TextureView textureView = (TextureView) ViewBindings.findChildViewById(this, R.id.recorder_texture);
                if (textureView != null) {
                    i = R.id.tabs;
                    CenteredTabLayout tabs = (CenteredTabLayout) ViewBindings.findChildViewById(this, R.id.tabs);
                    if (tabs != null) {
                        this.binding = new PlayerViews(playButton, progressView, textureView, tabs);
                        progressView.setMaxProgress(60000.0f);
                        // Tabs from the layout are dropped, and one tab is added per filter name
                        // in array order.
                        this.binding.tabs.removeAllTabs();
                        if (this.filterNames != null) {
                            for (String str : this.filterNames) {
                                TabLayout.Tab tab = this.binding.tabs.newTab();
                                tab.setText(str);
                                TabLayout tabLayout = this.binding.tabs;
                                // Only the first tab added is selected, since the count is 0 only
                                // for it; tab positions therefore follow the filterNames order.
                                tabLayout.addTab(tab, tabLayout.getTabCount(), tabLayout.getTabCount() == 0);
                            }
                        }
                        this.binding.tabs.addOnTabSelectedListener(new TabListener(this));
                        this.binding.playButton.setOnClickListener(new MultiClickListener(this, 8));
                        // Built last, from the listener that the instance initializer created.
                        this.gestureDetector = new GestureDetector(context, this.gestureListener);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(this.getResources().getResourceName(i)));
    }

    @Override 
    public final void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        // 0 is View.VISIBLE. INVISIBLE and GONE both take the pause path, which only requests an
        // asynchronous stop.
        if (visibility == 0) {
            Timber.d("resume");
            restartRecorder();
            return;
        }
        Timber.d("pause");
        if (this.recorder != null) {
            Timber.d("Stopping recorder async");
            this.recorder.stopAsync();
        }
    }

    @Override 
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Every touch goes to the gesture detector, and its answer decides whether this view
        // consumes the event.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    public void setVideoRecorderWrapperViewListener(RecorderListener listener) {
        this.recorderListener = listener;
    }

    public interface RecorderListener {
        void onRecordingStarted();
        void onRecordingStopped();
        void onVideoSaved(File file);
    }

    /** The recorder's callback: passes its events to the recorderListener on this view's thread. */
    public final class RecorderCallback implements VideoRecorder.Callback {
        public final VideoRecorderWrapperView outer = VideoRecorderWrapperView.this;
        /**
         * There is one handler per callback, and every progressListener call returns it.
         */
        public final RecordingProgressHandler progressHandler = new RecordingProgressHandler(outer);

        @Override
        public RecordingSession.ProgressListener progressListener() {
            return progressHandler;
        }

        /**
         * Ignored when there is no recorder or its preview is not running.
         */
        @Override
        public void onStateChanged(int state) {
            // The camera button switched cameras: the preview reopens the chosen one.
            if (outer.recorder != null && outer.recorder.preview.running) {
                outer.recorder.preview.requestCamera(state);
            }
        }

        @Override
        public void onVideoSaved(File file) {
            // Posting moves the call onto the view's thread. The listener is read when the
            // runnable runs, so a listener set or cleared in between is respected.
            outer.post(() -> {
                if (outer.recorderListener != null) {
                    outer.recorderListener.onVideoSaved(file);
                }
            });
        }
    }

    /** Shows a recording's progress on the ring (RecordingProgressRunnable) and its end. */
    public static final class RecordingProgressHandler implements RecordingSession.ProgressListener {
        public final VideoRecorderWrapperView owner;

        public RecordingProgressHandler(VideoRecorderWrapperView owner) {
            this.owner = owner;
        }

        @Override
        public void onRecordingStopped() {
            // Posted, so the stop is handled on this view's thread.
            owner.post(new DispatchRunnable3(this, 6));
        }
    }

    {
        // This instance initializer runs after super() and before the constructor body, so
        // gestureListener and filterNames already exist when the constructor builds the tabs and
        // the detector.
        this.gestureListener = new RecorderGestures() {
            @Override
            public void onSwipe(int direction) {
                // A swipe selects the neighbouring filter tab, which selects its filter.
                TabLayout.Tab tab = binding.tabs.getTabAt(binding.tabs.getSelectedTabPosition() + direction);
                // getTabAt returns null past either end, so a swipe beyond the first or last tab
                // does nothing.
                if (tab != null) {
                    tab.select();
                }
            }
        };
        // The same array is passed to each new VideoRecorder, so tab positions line up with filter
        // indices.
        this.filterNames = getResources().getStringArray(R.array.filters);
    }
}
