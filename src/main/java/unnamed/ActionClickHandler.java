/*
 * Shared click listener whose kind chooses both how owner is cast and what a tap does. Any kind
 * other than 2 or 4 throws on the first click.
 */
package unnamed;

import android.view.View;

import com.telvomex.garage.touch.common.ui.CheckableFloatingActionButton;
import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;

/**
 * Kind 2 (CheckableFloatingActionButton): a tap toggles the button. Kind 4
 * (GroupConversationActivity): the admin info dialog's got-it button closes it.
 */
public final class ActionClickHandler implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ActionClickHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                // owner must be the button itself for kind 2; the tap flips whatever checked state
                // it holds.
                CheckableFloatingActionButton button = (CheckableFloatingActionButton) owner;
                button.setChecked(!button.isChecked());
                return;
            }
            case 4:
                ((GroupConversationActivity) owner).adminDialog.dismiss();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
