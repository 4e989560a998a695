package unnamed;

import android.view.View;

import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;

/**
 * Clicks of the group conversation's bars, told apart by kind. Kind 1 is the record button: with
 * a message in focus it locks the list on that message for a reply; otherwise it stops playback
 * and scrolls to the recorder card at the start of the list.
 */
public final class ToolbarClickHandler implements View.OnClickListener {
    public final GroupConversationActivity activity;
    public final int kind;

    public ToolbarClickHandler(GroupConversationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
            default:
                if (activity.sendRecording() || activity.stopVideoRecorder()) {
                    return;
                }
                if (activity.recyclerView.hasFocusedHolder()) {
                    activity.soundPlayer.playSound(9);
                    activity.isLocked = true;
                    activity.updateLockState();
                    return;
                }
                activity.soundPlayer.playSound(8);
                activity.stopPlayback();
                activity.recyclerView.post(() -> activity.recyclerView.smoothScrollToPosition(0));
                if (activity.binding.conversationEndInfo.getVisibility() == View.VISIBLE) {
                    activity.hideRecordButton();
                }
                break;
        }
    }
}
