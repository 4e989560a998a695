package unnamed;

import android.view.View;

import com.telvomex.garage.touch.card.rename.RenameGroupActivity;

/**
 * Done buttons, chosen by kind. Kind 1 renames the group to the text typed in
 * RenameGroupActivity.
 */
public final class DoneClickListener implements View.OnClickListener {
    public final RenameGroupActivity activity;
    public final int kind;

    public DoneClickListener(RenameGroupActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            activity.groupName = activity.binding.groupName.getText().toString().trim();
            activity.presenter.rename(activity.groupName);
        } else {
            activity.finish();
        }
    }
}
