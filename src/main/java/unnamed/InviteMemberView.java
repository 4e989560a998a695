package unnamed;

import java.io.File;

/**
 * View of InviteMemberVideoActivity: records the welcome video for the members being added.
 */
public interface InviteMemberView {
    /** A fresh recorder, for a first take or a retake. */
    void showRecorder();

    /** Plays back the recorded welcome video before it is sent. */
    void showWelcomeVideo(File video);
}
