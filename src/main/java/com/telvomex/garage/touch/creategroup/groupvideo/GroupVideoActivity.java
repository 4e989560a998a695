/*
 * Drives the screen where the user records a clip and then creates a group with it. The activity
 * puts either a live recorder or a playback view into videoContainer. The recorder listener, the
 * location toggle and the two permission listeners update shared flags (recording,
 * retakeRequested, cameraReady, recordingEnabled, permissionsGranted) that later callbacks and
 * lifecycle methods read. Camera permissions are checked in onCreate; once they are granted,
 * onResume either builds a recorder or replays the presenter's stored file. The record button then
 * saves the clip path, builds the create-group request and sends it through the presenter's api.
 */
package com.telvomex.garage.touch.creategroup.groupvideo;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;
import dagger.android.AndroidInjection;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import android.os.Bundle;
import android.view.View;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.common.ui.CheckableFloatingActionButton;
import com.telvomex.garage.touch.conversation.widget.WelcomeVideoPlayerView;
import com.telvomex.garage.touch.friends.FriendActivity;
import com.telvomex.garage.touch.remote.json.CreateGroupJson;
import com.telvomex.garage.touch.videoplayer.view.WelcomeVideoPlayerWrapperView;
import com.telvomex.garage.touch.widget.VideoRecorderWrapperView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityGroupRecordVideoBinding;
import unnamed.ClearPreviewRunnable;
import unnamed.ClickActionHandler;
import unnamed.ContactMapper;
import unnamed.DeniedPermission;
import unnamed.DialogFactory;
import unnamed.DismissClickListener;
import unnamed.DismissListener;
import unnamed.GotItDialogFactory;
import unnamed.GroupCreateConsumer;
import unnamed.GroupVideoPresenter;
import unnamed.GroupVideoView;
import unnamed.LocationRequestHandler;
import unnamed.MultiplexedCallback;
import unnamed.NameFormatter;
import unnamed.NetworkAwareActivity;
import unnamed.PermissionDialogs;
import unnamed.PermissionHelper;
import unnamed.PermissionListener;
import unnamed.PermissionResult;
import unnamed.PreferenceStore;
import unnamed.RemoveClickListener;
import unnamed.SoundPlayer;
import unnamed.TaskDispatcher;
import unnamed.ValueConsumer;

public class GroupVideoActivity extends NetworkAwareActivity implements GroupVideoView {

    public static final int DEFAULT_FLAGS;

    public ActionBar actionBar;

    public DataSource.Factory mediaListenerFactory;

    public GroupVideoPresenter presenter;

    public Picasso thumbnailCache;

    public SoundPlayer soundPlayer;

    public ActivityGroupRecordVideoBinding binding;

    public VideoRecorderWrapperView videoRecorder;

    public WelcomeVideoPlayerView videoPlayerView;

    public MaterialDialog permissionDialog;

    /**
     * Set by onSupportNavigateUp when up is pressed mid-recording, so that onVideoSaved discards
     * the clip instead of handing it to the presenter; onVideoSaved clears it again.
     */
    public boolean retakeRequested;

    /**
     * True from onRecordingStarted until the recording is stopped or saved; onSupportNavigateUp
     * uses it to choose between stopping the recorder and leaving the screen.
     */
    public boolean recording;

    /**
     * Last checked state of the location toggle, passed to presenter.setRecordingEnabled once
     * location permission is granted or the user returns from settings.
     */
    public boolean recordingEnabled;

    /**
     * Set when a recording starts and cleared when the group is submitted; while it is false,
     * toggleListener ignores every change.
     */
    public boolean cameraReady;

    /**
     * Gates onResume: no recorder or playback view is built until the camera permission result
     * comes back granted or the user returns from settings.
     */
    public boolean permissionsGranted;

    public final VideoRecorderWrapperView.RecorderListener recorderListener = new VideoRecorderWrapperView.RecorderListener() {
        @Override
        public void onRecordingStarted() {

            recording = true;
            binding.recordButton.setState(3);

            //Play start sound
            soundPlayer.playSound(9);

            // Switches to the conversation background while recording; showVideoRecorder restores
            // the white background and the title.
            getWindow().setBackgroundDrawableResource(R.drawable.activity_conversation_background);

            actionBar.setDisplayShowTitleEnabled(false);

            // Hide the message
            binding.userMessage.setVisibility(View.INVISIBLE);

            // From here on, location toggle changes reach the presenter.
            cameraReady = true;
        }

        @Override
        public void onRecordingStopped() {
            // The clip is handled once it is saved (onVideoSaved); only the flag changes here.
            recording = false;
        }

        @Override
        public void onVideoSaved(File video) {

            // Up was pressed mid-recording, so the saved file is not used: the container is
            // emptied, a ClearPreviewRunnable is posted to run 300 ms later, and the presenter is
            // not told about the clip.
            if (retakeRequested) {
                binding.videoContainer.removeAllViews();
                binding.videoContainer.postDelayed(new ClearPreviewRunnable(GroupVideoActivity.this, 3), 300);
                binding.recordButton.setState(5);
            } else {
                soundPlayer.playSound(10);
                binding.recordButton.setState(4);
                // The file is stored on the presenter so that a later onResume replays it instead
                // of opening the camera again.
                videoRecorder.stopRecorder();
                presenter.videoFile = video;
                presenter.setVideo(video);
            }
            // Both flags are cleared on either branch, so the next recording starts from a clean
            // state.
            recording = false;
            retakeRequested = false;
        }
    };

    public final CheckableFloatingActionButton.OnCheckedChangeListener toggleListener =
            new CheckableFloatingActionButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(boolean checked) {

            // Ignores changes made before recording starts and after submitting, including the
            // setChecked(false) that resetControls issues during onRecordClick.
            if (!cameraReady) {
                return;
            }
            recordingEnabled = checked;

            if (checked) {
                // When the toggle is checked, the location permission is checked first. If the
                // check returns false, a dismissible dialog is shown, and the presenter is updated
                // from locationPermissionListener rather than here.
                if (!PermissionHelper.checkLocationPermission(GroupVideoActivity.this, locationPermissionListener)) {
                    MaterialDialog dialog = DialogFactory.createDismissibleDialog(GroupVideoActivity.this);
                    dialog.getCustomView().findViewById(R.id.dialog_dismiss_button).setOnClickListener(new DismissClickListener(GroupVideoActivity.this, dialog));
                    dialog.setOnDismissListener(new DismissListener(GroupVideoActivity.this, 1));
                    dialog.show();
                }
            } else {
                // Turning the toggle off needs no permission: the presenter is told directly, and
                // the playback wrapper is reset and its listener detached.
                presenter.setRecordingEnabled(checked);
                if (videoPlayerView != null) {
                    videoPlayerView.wrapperView.reset();
                    videoPlayerView.wrapperView.listener = null;
                }
            }
        }
    };

    public final PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionsResult(PermissionResult result) {
            // On a grant, onResume is invoked directly so that the recorder appears without
            // waiting for another lifecycle resume.
            if (result.isGranted()) {
                permissionsGranted = true;
                onResume();
                return;
            }

            // Each denied permission is handled on its own. A denied camera or audio permission
            // with no rationale to show opens the settings dialog for it; any other denial shows
            // the camera explanation dialog.
            for (DeniedPermission deniedPermission : (List<DeniedPermission>) result.denied) {

                if (deniedPermission.permission.name.equals(Manifest.permission.CAMERA)
                        && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showPermissionDeniedDialog(Manifest.permission.CAMERA);
                    continue;
                }

                if (deniedPermission.permission.name.equals(Manifest.permission.RECORD_AUDIO)
                        && !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    showPermissionDeniedDialog(Manifest.permission.RECORD_AUDIO);
                    continue;
                }

                showCameraPermissionDialog();
            }
        }

        @Override
        public void onPermissionsDenied() {
            showCameraPermissionDialog();
        }

        @Override
        public void onSettingsReturned() {
            // Returning from settings is treated as a grant, and onResume builds the recorder.
            permissionsGranted = true;
            onResume();
        }
    };

    public final PermissionListener locationPermissionListener = new PermissionListener() {
        @Override
        public void onPermissionsDenied() {
            // A denial unchecks the toggle; a settings dialog for fine location is shown only when
            // no rationale is to be shown.
            binding.locationToggle.setChecked(false);
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                MaterialDialog.Builder builder = PermissionDialogs.createSettingsDialog(GroupVideoActivity.this, Manifest.permission.ACCESS_FINE_LOCATION).getBuilder();
                builder.onNegative(TaskDispatcher.MODE_0);
                builder.onPositive(new LocationRequestHandler(GroupVideoActivity.this, 5));
                builder.show();
            }
        }

        @Override
        public void onPermissionsGranted() {
            // Uses the toggle state captured in toggleListener before the permission request.
            presenter.setRecordingEnabled(recordingEnabled);
        }

        @Override
        public void onSettingsReturned() {
            presenter.setRecordingEnabled(recordingEnabled);
        }
    };

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up is refused while the create-group request is running.
        if (presenter.creating) {
            return false;
        }
        // Mid-recording, up only stops the recorder synchronously and flags a retake, so
        // onVideoSaved drops the clip and the user stays on this screen.
        retakeRequested = recording;
        if (recording) {
            if (videoRecorder != null) {
                videoRecorder.stopRecorderSync();
            }
            return true;
        }
        // If the presenter can record, up discards through the presenter. Otherwise it goes to
        // FriendActivity, building a new back stack when this activity is the task root or the
        // parent must be recreated.
        if (presenter.canRecord()) {
            presenter.discard();
        } else {
            // Go back to Friends.
            Intent parentIntent = new Intent(this, FriendActivity.class);

            if (NavUtils.shouldUpRecreateTask(this, parentIntent) || isTaskRoot()) {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntent(parentIntent);
                stackBuilder.startActivities();
            } else {
                NavUtils.navigateUpTo(this, parentIntent);
            }
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);

        binding = ActivityGroupRecordVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        presenter.setActive(true);

        binding.locationToggle.setOnCheckedChangeListener(toggleListener);

        // Load Filters
        getResources().getStringArray(R.array.filters);
        // The result arrives at permissionListener, which sets permissionsGranted; until then
        // onResume builds nothing.
        PermissionHelper.checkCameraPermissions(this, permissionListener);
        noInternetView = binding.noInternetView;
        binding.recordButton.setOnClickListener(new ClickActionHandler(this, 4));

        // Bind the remove click listener
        binding.retakeButton.setOnClickListener(new RemoveClickListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        // Pairs with the setActive(true) call in onCreate.
        presenter.setActive(false);
        binding.videoContainer.removeAllViews();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops a running recorder synchronously when the screen leaves the foreground; onResume
        // later rebuilds the recorder or replays the saved file.
        if (videoRecorder != null) videoRecorder.stopRecorderSync();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (permissionsGranted) {
            // With no stored clip, a new recorder is shown through the presenter's view, which is
            // cast back to this activity; otherwise the stored file is passed to
            // presenter.setVideo again.
            if (presenter.videoFile == null) {
                ((GroupVideoActivity) presenter.view).showVideoRecorder();
            } else {
                presenter.setVideo(presenter.videoFile);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 sets the location toggle from the result: OK checks it and cancel
        // unchecks it; any other result code leaves it unchanged.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        binding.locationToggle.setChecked(true);
                        break;
                    case Activity.RESULT_CANCELED:
                        binding.locationToggle.setChecked(false);
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Plays back the recorded clip before the group is created with it. */
    public final void showVideo(File video) {
        // A new player replaces whatever was in the container; the retake and location controls
        // are shown only in playback and are hidden again by resetControls.
        binding.videoContainer.removeAllViews();
        videoPlayerView = new WelcomeVideoPlayerView(this, null);
        videoPlayerView.setContent(mediaListenerFactory, Uri.fromFile(video), thumbnailCache, null);
        binding.videoContainer.addView(videoPlayerView);
        binding.retakeButton.show();
        binding.locationToggle.show();
    }

    public final void showVideoRecorder() {
        resetControls();
        binding.videoContainer.removeAllViews();
        // Each call builds a fresh recorder wired to recorderListener and replaces any previous
        // view in the container.
        videoRecorder = new VideoRecorderWrapperView(this);
        videoRecorder.setVideoRecorderWrapperViewListener(recorderListener);
        binding.videoContainer.addView(videoRecorder);

        // Reset the background image
        getWindow().setBackgroundDrawableResource(R.drawable.activity_white_background);

        actionBar.setDisplayShowTitleEnabled(true);

        // Show the message again
        binding.userMessage.setVisibility(View.VISIBLE);
    }

    public void onRecordClick(View view) {
        if (presenter.canRecord()) {
            // Clearing cameraReady makes toggleListener ignore the setChecked(false) inside the
            // resetControls call below.
            cameraReady = false;
            WelcomeVideoPlayerWrapperView wrapperView = videoPlayerView.wrapperView;
            wrapperView.statusIcon.setVisibility(View.INVISIBLE);
            wrapperView.statusSpinner.setVisibility(View.VISIBLE);
            videoPlayerView.wrapperView.reset();
            videoPlayerView.wrapperView.setEnabled(false);
            resetControls();

            // Create the group from the recorded video
            GroupVideoPresenter groupPresenter = presenter;
            // The creating flag blocks a second submit and also makes onSupportNavigateUp refuse
            // until the flag is reset.
            if (!groupPresenter.creating) {
                File video = groupPresenter.videoFile;
                if (video == null) {
                    // Submitting without a stored clip throws instead of sending a request.
                    throw new IllegalArgumentException("Initial Video is required to create group");
                }
                groupPresenter.creating = true;
                PreferenceStore store = groupPresenter.preferences;
                String absolutePath = video.getAbsolutePath();
                // The clip path is persisted under GROUP_VIDEO_PATH before the request is sent.
                store.sharedPreferences.edit().putString("GROUP_VIDEO_PATH", absolutePath).apply();
                // Members are copied into a new list, and that same list goes to both the request
                // body and the success consumer.
                ArrayList members = new ArrayList<>(groupPresenter.preferences.getGroupMembers());
                // A missing GROUP_NAME is read as an empty string before it is formatted.
                String groupName = NameFormatter.format(groupPresenter.preferences.sharedPreferences.getString("GROUP_NAME", ""));
                CreateGroupJson json = new CreateGroupJson(members, groupName);
                // Sent on io; the result is handled on the main thread.
                GroupCreateConsumer onSuccess = new GroupCreateConsumer(groupPresenter, members, 0);
                ValueConsumer onError = new ValueConsumer(groupPresenter, 3);
                groupPresenter.api.createGroup(json)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onSuccess, onError);
            }
            binding.recordButton.setState(1);
        } else {
            // When the presenter cannot record, the click ends the current recording instead.
            videoRecorder.stopRecorder();
        }
    }

    public final void resetControls() {
        binding.retakeButton.hide();
        binding.locationToggle.hide();
        binding.locationToggle.setChecked(false);
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch and does not auto-dismiss, so it
     * stays up until its positive handler acts.
     */
    public final void showCameraPermissionDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.title(R.string.camera_permission_title);
        builder.content(R.string.camera_permission_message);
        builder.positiveText(R.string.action_ok);
        builder.onPositive(new ContactMapper(this, 3));
        builder.canceledOnTouchOutside(false);
        builder.autoDismiss(false);
        builder.show();
    }

    /**
     * Settings dialog for a permission denied with no rationale to show; it is locked open like
     * the camera dialog, and its negative button goes to MultiplexedCallback.
     */
    public final void showPermissionDeniedDialog(String permission) {
        MaterialDialog.Builder builder = PermissionDialogs.createSettingsDialog(this, permission).getBuilder();
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.autoDismiss(false);
        builder.onNegative(new MultiplexedCallback(this, 2));
        builder.show();
    }
}
