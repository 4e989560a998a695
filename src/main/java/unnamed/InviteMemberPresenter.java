package unnamed;

import android.app.Activity;

import java.io.File;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Presenter of InviteMemberVideoActivity: holds the welcome video and sends the chosen members
 * (stored under "participants" by the member picker) to the group with it.
 */
public final class InviteMemberPresenter {
    public final InviteMemberView view;
    public final EventLogger eventLogger;
    /** Adds members to the group and fetches its members. */
    public final ConversationRepository memberRepository;
    public final VideoRepository videoRepository;
    public final SettingsStorage settingsStorage;
    /** The group being added to ("conversation_id" of the screen's intent). */
    public final String groupId;
    /** Where the member picker left the chosen numbers. */
    public PreferenceStore preferences;
    public File welcomeVideoFile;
    public boolean isSubmitting;
    public boolean active;
    public boolean locationEnabled;
    /** The member fetch of the last resume; disposed on pause. */
    public Disposable pending = Disposable.disposed();

    public InviteMemberPresenter(InviteMemberView view, EventLogger eventLogger,
            ConversationRepository conversationRepository, VideoRepository videoRepository,
            SettingsStorage settingsStorage) {
        this.view = view;
        this.eventLogger = eventLogger;
        this.memberRepository = conversationRepository;
        this.videoRepository = videoRepository;
        this.settingsStorage = settingsStorage;
        this.groupId = ((Activity) view).getIntent().getStringExtra("conversation_id");
        this.preferences = new PreferenceStore((Activity) view);
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    /** True once a welcome video is recorded: the record button then sends it. */
    public final boolean canRecord() {
        return welcomeVideoFile != null;
    }

    public final void setWelcomeVideo(File video) {
        welcomeVideoFile = video;
        view.showWelcomeVideo(video);
    }

    /** Drops the recorded video and goes back to the recorder. */
    public final void cancelRecording() {
        if (welcomeVideoFile != null) {
            welcomeVideoFile.delete();
        }
        welcomeVideoFile = null;
        view.showRecorder();
    }

    public final void updateLocationPermission(boolean enabled) {
        locationEnabled = enabled;
    }
}
