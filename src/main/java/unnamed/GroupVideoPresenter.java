package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;
import com.telvomex.garage.touch.remote.json.CreateGroupResultJson;

import java.io.File;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Presenter of GroupVideoActivity. The screen creates the group (api.createGroup) with the
 * members and name kept by the steps before it; this sends the recorded clip to the new group as
 * its welcome video and opens it.
 */
public final class GroupVideoPresenter {
    public final GroupVideoView view;
    /** The group in progress (members under "participants", "GROUP_NAME"). */
    public final PreferenceStore preferences;
    /** Creates the group on the backend. */
    public final ConversationRepository api;
    public final VideoRepository videoRepository;
    public final AnalyticsTracker analyticsTracker;
    public File videoFile;
    /** Set while the create call runs, so a second tap sends nothing. */
    public boolean creating;
    public boolean active;
    /** Whether the location is sent with the clip (the screen's location toggle). */
    public boolean locationEnabled;

    public GroupVideoPresenter(GroupVideoView view, GroupCache groupCache, ConversationRepository conversationRepository,
            VideoRepository videoRepository, AnalyticsTracker analyticsTracker) {
        this.view = view;
        this.preferences = new PreferenceStore(groupCache.context);
        this.api = conversationRepository;
        this.videoRepository = videoRepository;
        this.analyticsTracker = analyticsTracker;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setRecordingEnabled(boolean enabled) {
        this.locationEnabled = enabled;
    }

    /** True once a clip is recorded: the record button then creates the group with it. */
    public final boolean canRecord() {
        return videoFile != null;
    }

    public final void setVideo(File video) {
        videoFile = video;
        view.showVideo(video);
    }

    /** Drops the recorded clip and goes back to the camera. */
    public final void discard() {
        if (videoFile != null) {
            videoFile.delete();
        }
        videoFile = null;
        view.showVideoRecorder();
    }

    /**
     * The group exists: its clip is sent in the background, the group in progress is forgotten and
     * the new conversation opens in place of this screen.
     */
    public final void onGroupCreated(CreateGroupResultJson result, List<String> members) {
        String groupId = String.valueOf(result.conversationId);
        Timber.d("Group %s created with %d members", groupId, members.size());
        videoRepository.sendVideo(groupId, videoFile, locationEnabled)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Timber::e);
        preferences.clearGroup();
        Activity activity = (Activity) view;
        activity.startActivity(GroupConversationActivity.createIntent((Context) activity, groupId));
        activity.finish();
    }
}
