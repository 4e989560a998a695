package unnamed;

import java.io.File;

/** View of the last create-group step (GroupVideoActivity): the group's welcome video. */
public interface GroupVideoView {
    /** Plays back the recorded clip. */
    void showVideo(File video);

    /** Shows the camera to record the clip. */
    void showVideoRecorder();
}
