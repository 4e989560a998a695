/*
 * Group variant of the conversation screen. It fills the hooks the base conversation activity
 * calls (record button click, recycler setup, locked mode) and manages two dialogs: one asking the
 * user to join the group, and one acknowledged with a got-it button. Each dialog is kept in a
 * field, so a show request while it is already on screen returns early. onDestroy dismisses
 * whichever dialogs exist before the base cleanup runs.
 */
package com.telvomex.garage.touch.conversation.group;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.nian.R;

import unnamed.ActionClickHandler;
import unnamed.BaseConversationActivity;
import unnamed.MultiClickListener;
import unnamed.DialogFactory;
import unnamed.DispatchRunnable5;
import unnamed.EventSource;
import unnamed.NotNowClickHandler;
import unnamed.ToolbarClickHandler;

/**
 * group conversation scene implementation
 *
 */
public class GroupConversationActivity extends BaseConversationActivity implements EventSource
{
  public android.app.Dialog adminDialog;
  public MaterialDialog joinGroupDialog;

  /**
   * create conversation intent
   */
  public static Intent createIntent(Context context, String conversationId)
  {
    Intent intent = new Intent(context, GroupConversationActivity.class);
    // The conversation id goes under the "CONVERSATION_ID" extra, the same key the private
    // conversation intent uses.
    intent.putExtra("CONVERSATION_ID", conversationId);

    return intent;
  }

  @Override
  public final void initRecordButton()
  {

    binding.recordButton.setOnClickListener(new ToolbarClickHandler(this, 1));
  }

  @Override public final void configureRecycler()
  {
    Handler handler = new Handler(Looper.getMainLooper());
    // The dispatch runs on the main looper 2000 ms after setup, not at once.
    handler.postDelayed(new DispatchRunnable5(this, 1), 2000);
  }

  @Override public final void setLockedMode(boolean locked)
  {
    // Locked mode makes the group avatar unclickable and dims it and its text to 0.3 alpha;
    // unlocking restores clicks and full opacity.
    if (locked)
    {
      binding.groupAvatar.setClickable(false);
      binding.groupAvatar.setAlpha(0.3F);
      binding.avatarText.setAlpha(0.3F);
    }
    else
    {
      binding.groupAvatar.setClickable(true);
      binding.groupAvatar.setAlpha(1.0F);
      binding.avatarText.setAlpha(1.0F);
    }
  }

  public final void setTitle(String name)
  {
    binding.avatarText.setText(name);
  }

  public final void showJoinGroupDialog()
  {
    // The sound plays even when the dialog is already showing and the method then returns early.
    soundPlayer.playSound(8);
    if (joinGroupDialog != null && joinGroupDialog.isShowing())
    {
      return;
    }

    Resources resources = getResources();
    String joinGroupConversationMessage = resources.getString(R.string.on_join_group_dialog_message);

    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
    builder.customView(R.layout.dialog_join_group, false);
    // Not cancelable, so a back press does not close it.
    builder.cancelable(false);
    MaterialDialog dialog = builder.build();

    TextView dialogMessage = (TextView) dialog.getCustomView().findViewById(R.id.message);
    dialogMessage.setText(joinGroupConversationMessage);

    // The field is set before show() so the isShowing check above catches later calls.
    joinGroupDialog = dialog;

    joinGroupDialog.findViewById(R.id.not_now).setOnClickListener(new NotNowClickHandler(this, 2));
    joinGroupDialog.findViewById(R.id.ok).setOnClickListener(new MultiClickListener(this, 3));

    joinGroupDialog.show();
  }

  public final void showAdminSubbedInfo(String name)
  {
    binding.conversationEndInfo.setInfoText(getString(R.string.conversation_end_group_admin_subbed, name));
  }

  public final void showGotItDialog()
  {
    // && binds tighter than ||, so this returns when a dialog is already showing or when there is
    // no conversation id.
    if (adminDialog != null && adminDialog.isShowing() || conversationId == null)
    {
      return;
    }

    adminDialog = DialogFactory.create(this);

    adminDialog.findViewById(R.id.got_it_button).setOnClickListener(new ActionClickHandler(this, 4));
    adminDialog.show();
  }

  @Override
  public final void onDestroy() {
    if (adminDialog != null) {
      adminDialog.dismiss();
    }
    if (joinGroupDialog != null) {
      joinGroupDialog.dismiss();
    }
    super.onDestroy();
  }
}
