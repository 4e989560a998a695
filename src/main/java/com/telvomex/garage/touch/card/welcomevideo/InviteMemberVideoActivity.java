/*
 * Records a welcome video for adding members to a group, plays it back, and submits the
 * participants saved in shared preferences. Camera permission is asked in onCreate; on a grant,
 * cameraPermissionListener sets resumeRequested and calls onResume. onResume shows either the
 * recorder or the saved video and starts a member fetch, and onPause and the next onResume dispose
 * it. The recorder listener reports start, stop and save, and the flags recording, wasRecording
 * and recorderReady carry state between those callbacks, the record button, the location toggle
 * and up navigation. The presenter drives the view through showRecorder and showWelcomeVideo.
 */
package com.telvomex.garage.touch.card.welcomevideo;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Intent;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import android.os.Bundle;
import android.view.View;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.common.ui.AspectLayout;
import com.telvomex.garage.touch.common.ui.CheckableFloatingActionButton;
import com.telvomex.garage.touch.conversation.widget.WelcomeVideoPlayerView;
import com.telvomex.garage.touch.friends.FriendActivity;
import com.telvomex.garage.touch.remote.json.AddGroupParticipantsJson;
import com.telvomex.garage.touch.videoplayer.view.WelcomeVideoPlayerWrapperView;
import com.telvomex.garage.touch.widget.VideoRecorderWrapperView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import unnamed.ActivityGroupRecordVideoBinding;
import unnamed.CallbackHub;
import unnamed.ClickHandler;
import unnamed.DialogActionListener;
import unnamed.DialogFactory;
import unnamed.DismissListener;
import unnamed.InviteMemberPresenter;
import unnamed.InviteMemberView;
import unnamed.MemberListMapper;
import unnamed.NameChangeRefresher;
import unnamed.NetworkAwareActivity;
import unnamed.ParticipantsCallback;
import unnamed.PermissionHelper;
import unnamed.PermissionListener;
import unnamed.PermissionResult;
import unnamed.PreferenceStore;
import unnamed.PresenterMapper;
import unnamed.RationaleCallback;
import unnamed.RecordClickListener;
import unnamed.ResumeConsumer;
import unnamed.SingleMapper;
import unnamed.SoundPlayer;
import unnamed.ViewRefreshCallback;
import unnamed.WindowInsetsHelper;

public class InviteMemberVideoActivity extends NetworkAwareActivity implements InviteMemberView {
	public final VideoRecorderWrapperView.RecorderListener recorderListener = new VideoRecorderWrapperView.RecorderListener() {
		@Override
		public final void onRecordingStopped() {
			// The clip is handled once it is saved (onVideoSaved); only the flag changes here.
			InviteMemberVideoActivity.this.recording = false;
		}

		@Override
		public final void onVideoSaved(File file) {
			InviteMemberVideoActivity inviteMemberVideoActivity = InviteMemberVideoActivity.this;
			// wasRecording is set by onSupportNavigateUp when the user leaves mid-recording. The
			// clip is then not given to the presenter: the container is cleared and a
			// NameChangeRefresher is posted 300 ms later.
			if (inviteMemberVideoActivity.wasRecording) {
				inviteMemberVideoActivity.recorderContainer.removeAllViews();
				inviteMemberVideoActivity.recorderContainer.postDelayed(new NameChangeRefresher(InviteMemberVideoActivity.this, 3), 300);
			} else {
				// Normal stop: the file is stored on the presenter and passed to setWelcomeVideo.
				inviteMemberVideoActivity.binding.recordButton.setState(4);
				inviteMemberVideoActivity.soundPlayer.playSound(10);
				InviteMemberPresenter presenter = inviteMemberVideoActivity.presenter;
				presenter.welcomeVideoFile = file;
				presenter.setWelcomeVideo(file);
			}
			InviteMemberVideoActivity inviteMemberVideoActivity2 = InviteMemberVideoActivity.this;
			// Both flags are cleared on either path, so the next recording starts from a clean
			// state.
			inviteMemberVideoActivity2.recording = false;
			inviteMemberVideoActivity2.wasRecording = false;
		}

		@Override
		public final void onRecordingStarted() {
			InviteMemberVideoActivity inviteMemberVideoActivity = InviteMemberVideoActivity.this;
			inviteMemberVideoActivity.recording = true;
			inviteMemberVideoActivity.binding.recordButton.setState(3);
			inviteMemberVideoActivity.soundPlayer.playSound(9);
			InviteMemberVideoActivity inviteMemberVideoActivity2 = InviteMemberVideoActivity.this;
			inviteMemberVideoActivity2.getWindow().setBackgroundDrawableResource(R.drawable.activity_conversation_background);
			inviteMemberVideoActivity2.actionBar.setDisplayShowTitleEnabled(false);
			inviteMemberVideoActivity2.binding.userMessage.setVisibility(4);
			inviteMemberVideoActivity2.binding.toolbar.setTitle(R.string.add_group_member);
			// From here on switchListener acts on toggle changes.
			inviteMemberVideoActivity2.recorderReady = true;
		}
	};
	public final CheckableFloatingActionButton.OnCheckedChangeListener switchListener = new CheckableFloatingActionButton.OnCheckedChangeListener() {
		@Override
		public final void onCheckedChanged(boolean checked) {
			InviteMemberVideoActivity inviteMemberVideoActivity = InviteMemberVideoActivity.this;
			// Toggle changes are ignored while recorderReady is false.
			if (inviteMemberVideoActivity.recorderReady) {
				inviteMemberVideoActivity.locationRequested = checked;
				if (checked) {
					// Without location permission, a dismissible dialog is shown instead of
					// updating the presenter. With it, the stored request is forwarded.
					if (!PermissionHelper.hasPermission(inviteMemberVideoActivity, inviteMemberVideoActivity.locationPermissionListener)) {
						InviteMemberVideoActivity inviteMemberVideoActivity2 = InviteMemberVideoActivity.this;
						Objects.requireNonNull(inviteMemberVideoActivity2);
						MaterialDialog createDismissibleDialog = DialogFactory.createDismissibleDialog(inviteMemberVideoActivity2);
						createDismissibleDialog.getCustomView().findViewById(R.id.dialog_dismiss_button).setOnClickListener(new DialogActionListener(inviteMemberVideoActivity2, createDismissibleDialog, 0));
						createDismissibleDialog.setOnDismissListener(new DismissListener(inviteMemberVideoActivity2, 0));
						createDismissibleDialog.show();
					} else {
						InviteMemberVideoActivity inviteMemberVideoActivity3 = InviteMemberVideoActivity.this;
						inviteMemberVideoActivity3.presenter.updateLocationPermission(inviteMemberVideoActivity3.locationRequested);
					}
				} else {
					// Turning location off also resets the player and drops its listener.
					inviteMemberVideoActivity.presenter.updateLocationPermission(checked);
					WelcomeVideoPlayerView welcomeVideoPlayerView = InviteMemberVideoActivity.this.welcomeVideoPlayer;
					if (welcomeVideoPlayerView != null) {
						welcomeVideoPlayerView.wrapperView.reset();
						InviteMemberVideoActivity.this.welcomeVideoPlayer.wrapperView.listener = null;
					}
				}
			}
		}
	};
	public final PermissionListener cameraPermissionListener = new PermissionListener() {
		@Override
		public final void onPermissionResult(PermissionResult permissionResult) {
			// A grant re-runs onResume with resumeRequested set, so the recorder or saved video is
			// shown even though the activity has already resumed. A refusal shows the blocking
			// camera dialog.
			if (permissionResult.isGranted()) {
				InviteMemberVideoActivity.this.resumeRequested = true;
				InviteMemberVideoActivity.this.onResume();
			} else {
				InviteMemberVideoActivity.this.showCameraPermissionDialog();
			}
		}

		@Override
		public final void onPermissionDenied() {
			InviteMemberVideoActivity.this.showCameraPermissionDialog();
		}

		@Override
		public final void onPermissionGranted() {
			InviteMemberVideoActivity.this.resumeRequested = true;
			InviteMemberVideoActivity.this.onResume();
		}
	};
	public final PermissionListener locationPermissionListener = new PermissionListener() {
		@Override
		public final void onPermissionDenied() {
			// Denial always unchecks the toggle. The rationale dialog appears only when the system
			// reports that no rationale should be shown, and its positive button is handled by
			// RationaleCallback.
			InviteMemberVideoActivity.this.binding.locationToggle.setChecked(false);
			if (!InviteMemberVideoActivity.this.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
				InviteMemberVideoActivity inviteMemberVideoActivity = InviteMemberVideoActivity.this;
				Objects.requireNonNull(inviteMemberVideoActivity);
				MaterialDialog.Builder permissionRationaleBuilder = DialogFactory.permissionRationaleBuilder(inviteMemberVideoActivity, "android.permission.ACCESS_FINE_LOCATION").getBuilder();
				permissionRationaleBuilder.onNegative(SingleMapper.INSTANCE);
				permissionRationaleBuilder.onPositive(new RationaleCallback(inviteMemberVideoActivity, 2));
				permissionRationaleBuilder.show();
			}
		}

		@Override
		public final void onPermissionDeferred() {
			// Deferred and granted both forward locationRequested, the value the toggle last set.
			InviteMemberVideoActivity inviteMemberVideoActivity = InviteMemberVideoActivity.this;
			inviteMemberVideoActivity.presenter.updateLocationPermission(inviteMemberVideoActivity.locationRequested);
		}

		@Override
		public final void onPermissionGranted() {
			InviteMemberVideoActivity inviteMemberVideoActivity = InviteMemberVideoActivity.this;
			inviteMemberVideoActivity.presenter.updateLocationPermission(inviteMemberVideoActivity.locationRequested);
		}
	};
	public ActivityGroupRecordVideoBinding binding;
	public ActionBar actionBar;
	public AspectLayout recorderContainer;
	/**
	 * Set when up navigation interrupts a running recording, telling onVideoSaved to drop the
	 * clip.
	 */
	public boolean wasRecording;
	/**
	 * Stays false until camera permission is granted; onResume does nothing before that.
	 */
	public boolean resumeRequested;
	public WelcomeVideoPlayerView welcomeVideoPlayer;
	public MaterialDialog rationaleDialog;
	/**
	 * The last state the user chose on the location toggle, forwarded to the presenter once
	 * permission is settled.
	 */
	public boolean locationRequested;
	public Picasso thumbnailCache;
	public DataSource.Factory mediaListenerFactory;
	public InviteMemberPresenter presenter;
	/**
	 * Gate for switchListener: true from onRecordingStarted, and cleared when a submit starts.
	 */
	public boolean recorderReady;
	public SoundPlayer soundPlayer;
	public MaterialDialog dialog;
	public VideoRecorderWrapperView recorderView;
	/**
	 * True from onRecordingStarted until the stop or save callback.
	 */
	public boolean recording;
	public static final int RECORD_REQUEST_CODE = 0;

	@Override
	public final boolean onSupportNavigateUp() {
		InviteMemberPresenter presenter = this.presenter;
		// Up is refused by returning false while a submission is in flight.
		if (presenter.isSubmitting) {
			return false;
		}
		boolean recordingNow = this.recording;
		// Records whether a recording is being interrupted, so that a later onVideoSaved drops the
		// clip.
		this.wasRecording = recordingNow;
		if (recordingNow) {
			VideoRecorderWrapperView videoRecorderWrapperView = this.recorderView;
			if (videoRecorderWrapperView != null) {
				videoRecorderWrapperView.stopRecorderSync();
			}
		} else if (presenter.canRecord()) {
			this.presenter.cancelRecording();
		} else {
			Intent intent = new Intent(this, FriendActivity.class);
			// Otherwise goes to FriendActivity, building a new back stack when the system says the
			// task must be recreated or this activity is the task root.
			if (NavUtils.shouldUpRecreateTask(this, intent) || isTaskRoot()) {
				TaskStackBuilder intentBuilder = TaskStackBuilder.create(this);
				intentBuilder.addNextIntent(intent);
				intentBuilder.startActivities();
			} else {
				NavUtils.navigateUpTo(this, intent);
			}
		}
		return true;
	}

	public final void showCameraPermissionDialog() {
		MaterialDialog.Builder activityHolder = new MaterialDialog.Builder(this);
		// The dialog is not cancelable, ignores outside touches and has no auto-dismiss, so it
		// stays until CallbackHub handles the OK press.
		activityHolder.cancelable(false);
		activityHolder.title(R.string.camera_permission_title);
		activityHolder.content(R.string.camera_permission_message);
		activityHolder.positiveText(R.string.action_ok);
		activityHolder.onPositive(new CallbackHub(this, 4));
		activityHolder.canceledOnTouchOutside(false);
		activityHolder.autoDismiss(false);
		activityHolder.show();
	}

	@Override
	public final void showWelcomeVideo(File video) {
		// Replaces the recorder with a player for the file, then shows the retake and location
		// controls.
		this.recorderContainer.removeAllViews();
		this.welcomeVideoPlayer = new WelcomeVideoPlayerView(this, null);
		this.welcomeVideoPlayer.setContent(this.mediaListenerFactory, Uri.fromFile(video), this.thumbnailCache, null);
		this.recorderContainer.addView(this.welcomeVideoPlayer);
		this.binding.retakeButton.show();
		this.binding.locationToggle.show();
	}

	@Override
	public final void showRecorder() {
		// Hides and unchecks the controls first, so they are never visible over the live recorder.
		resetControls();
		this.recorderContainer.removeAllViews();
		this.recorderView = new VideoRecorderWrapperView(this);
		this.recorderView.setVideoRecorderWrapperViewListener(this.recorderListener);
		this.recorderContainer.addView(this.recorderView);
		getWindow().setBackgroundDrawableResource(R.drawable.activity_white_background);
		this.actionBar.setDisplayShowTitleEnabled(true);
		this.binding.userMessage.setVisibility(0);
		this.binding.toolbar.setTitle(R.string.add_group_member);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		WindowInsetsHelper.apply(this);
		this.binding = ActivityGroupRecordVideoBinding.inflate(getLayoutInflater());
		setContentView(this.binding.rootView);
		setSupportActionBar(this.binding.toolbar);
		if (getSupportActionBar() != null) {
			this.actionBar = getSupportActionBar();
			this.actionBar.setDisplayHomeAsUpEnabled(true);
		}
		this.recorderContainer = this.binding.videoContainer;
		this.binding.userMessage.setText(getString(R.string.welcome_video_msg));
		// presenter must already be set when onCreate runs. setActive(false) in onDestroy undoes
		// this call.
		this.presenter.setActive(true);
		this.binding.locationToggle.setOnCheckedChangeListener(this.switchListener);
		this.binding.recordButton.setOnClickListener(new RecordClickListener(this, 2));
		this.binding.retakeButton.setOnClickListener(new ClickHandler(this, 3));
		getResources().getStringArray(R.array.filters);
		// Results come back through cameraPermissionListener; until a grant, onResume shows
		// nothing.
		PermissionHelper.requestPermission(this, this.cameraPermissionListener);
		this.noInternetView = this.binding.noInternetView;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		MaterialDialog dialog = this.dialog;
		// Dismisses an open dialog before the activity goes away.
		if (dialog != null && dialog.isShowing()) {
			this.dialog.dismiss();
		}
		this.presenter.setActive(false);
	}

	@Override
	public final void onPause() {
		super.onPause();
		VideoRecorderWrapperView videoRecorderWrapperView = this.recorderView;
		if (videoRecorderWrapperView != null) {
			// Stops the recorder synchronously before the activity pauses.
			videoRecorderWrapperView.stopRecorderSync();
		}
		InviteMemberPresenter presenter = this.presenter;
		// pending is read with no null check, so the presenter must hold a Disposable before the
		// first pause.
		if (!presenter.pending.isDisposed()) {
			presenter.pending.dispose();
		}
	}

	public void onRecordClick(View view) {
		// The record button has two roles. When presenter.canRecord() is true it submits the
		// members; otherwise it stops the current recording, whose file then arrives in
		// onVideoSaved.
		if (this.presenter.canRecord()) {
			// Cleared before resetControls unchecks the toggle, so switchListener ignores that
			// change and does not forward it to the presenter.
			this.recorderReady = false;
			// welcomeVideoPlayer must exist here. The player is reset, disabled and switched to
			// its spinner while the request runs.
			WelcomeVideoPlayerWrapperView welcomeVideoPlayerWrapperView = this.welcomeVideoPlayer.wrapperView;
			welcomeVideoPlayerWrapperView.statusIcon.setVisibility(4);
			welcomeVideoPlayerWrapperView.statusSpinner.setVisibility(0);
			WelcomeVideoPlayerView welcomeVideoPlayerView = this.welcomeVideoPlayer;
			welcomeVideoPlayerView.wrapperView.reset();
			welcomeVideoPlayerView.wrapperView.setEnabled(false);
			this.soundPlayer.playSound(1);
			this.binding.recordButton.setState(1);
			resetControls();
			InviteMemberPresenter presenter = this.presenter;
			// isSubmitting keeps a second tap from sending the request twice. Submitting without a
			// saved video throws IllegalArgumentException.
			if (!presenter.isSubmitting) {
				if (presenter.welcomeVideoFile == null) {
					throw new IllegalArgumentException("Welcome Video is required to add member");
				}
				presenter.isSubmitting = true;
				PreferenceStore preferenceStore = presenter.preferences;
				Objects.requireNonNull(preferenceStore);
				// Participants come from the "participants" string set in shared preferences. An
				// empty set is used when it is absent, and the values are copied into a list
				// before sending.
				Set<String> stringSet = preferenceStore.sharedPreferences.getStringSet("participants", new HashSet<>());
				ArrayList arrayList = new ArrayList<>(stringSet);
				ArrayList participants = new ArrayList<>(arrayList);
				Single addMembers = presenter.memberRepository.addMembers(presenter.groupId, new AddGroupParticipantsJson(participants));
				MemberListMapper mapper = new MemberListMapper(presenter, participants, 0);
				Objects.requireNonNull(addMembers);
				InviteMemberView memberView = presenter.view;
				Objects.requireNonNull(memberView);
				// The add request runs on the IO scheduler and MemberListMapper turns its result
				// into a Completable. The PresenterMapper step then follows on the main thread.
				// Success goes to ViewRefreshCallback and errors to ParticipantsCallback.SECOND.
				addMembers.flatMapCompletable(mapper).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.andThen(new PresenterMapper(presenter, 1))
						.subscribe(new ViewRefreshCallback(memberView, 1), ParticipantsCallback.SECOND);
			}
			return;
		}
		this.recorderView.stopRecorder();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Does nothing until camera permission has set resumeRequested.
		if (this.resumeRequested) {
			InviteMemberPresenter presenter = this.presenter;
			// With no saved file, the recorder is shown. Otherwise the saved video is shown again
			// through setWelcomeVideo.
			if (presenter.welcomeVideoFile == null) {
				((InviteMemberVideoActivity) presenter.view).showRecorder();
			} else {
				presenter.setWelcomeVideo(presenter.welcomeVideoFile);
			}
			// Disposes and replaces the previous fetch. onPause disposes it.
			if (!presenter.pending.isDisposed()) {
				presenter.pending.dispose();
			}
			presenter.pending = presenter.memberRepository.fetchMembers(presenter.groupId).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(new ResumeConsumer(presenter, 1));
		}
	}

	public final void resetControls() {
		this.binding.retakeButton.hide();
		this.binding.locationToggle.hide();
		this.binding.locationToggle.setChecked(false);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// For request code 1, RESULT_OK (-1) checks the toggle and RESULT_CANCELED (0) unchecks
		// it; any other code leaves it as it is.
		if (requestCode == 1) {
			if (resultCode == -1) {
				this.binding.locationToggle.setChecked(true);
			} else if (resultCode == 0) {
				this.binding.locationToggle.setChecked(false);
			}
		}
	}
}
