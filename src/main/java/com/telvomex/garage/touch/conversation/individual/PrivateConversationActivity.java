/*
 * One-to-one conversation screen built on the base conversation activity. It wires the record
 * button's click and long click, runs a recording tutorial during recycler setup, dims the avatar
 * in locked mode and shows an add-friend dialog. As the poke overlay's listener, it stops playback
 * when a poke appears and plays the focused item again when one is dismissed. It also gives the
 * record button's on-screen center. The avatar and overlay listeners are attached again on each
 * onStart.
 */
package com.telvomex.garage.touch.conversation.individual;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.widget.PokeOverlayLayout;
import com.telvomex.garage.touch.conversation.widget.RecorderButton;

import unnamed.AddFriendClickHandler;
import unnamed.BaseConversationActivity;
import unnamed.ClickDispatcher;
import unnamed.ClickRouter;
import unnamed.ExtraCallback;
import unnamed.RecorderLongClickHandler;
import unnamed.TutorialCompleteCallback;
import unnamed.TutorialHelper;

/**
 * private conversation activity
 *
 */
public class PrivateConversationActivity extends BaseConversationActivity implements ExtraCallback, PokeOverlayLayout.Listener
{
  /** Loads the friend's avatar. */
  public Picasso imageLoader;
  public MaterialDialog addFriendDialog;

  /**
   * create conversation intent
   */
  public static Intent createIntent(Context context, String conversationId)
  {
    Intent intent = new Intent(context, PrivateConversationActivity.class);
    // Same "CONVERSATION_ID" extra key as the group conversation intent.
    intent.putExtra("CONVERSATION_ID", conversationId);

    return intent;
  }

  @Override public final void initRecordButton()
  {
    binding.recordButton.setOnClickListener(new ClickRouter(this, 3));
    binding.recordButton.setOnLongClickListener(new RecorderLongClickHandler(this, 0));
  }

  @Override
  public final void onStart()
  {
    super.onStart();

    // Runs on every start, so each return to the foreground replaces these listeners.
    binding.avatar.setOnClickListener(new ClickDispatcher(this, 0));
    binding.overlayView.setListener(this);
  }

  @Override public final void configureRecycler()
  {
    RecorderButton button = binding.recordButton;
    // If the tutorial key reads as shown, showTutorial gets no callback; otherwise the callback
    // variant gets a TutorialCompleteCallback bound to the button.
    if (TutorialHelper.isShown(this, "TUTORIAL_CONVERSATION_RECORD"))
    {
      TutorialHelper.showTutorial(this, button, null);
    }
    else
    {
      TutorialHelper.showTutorialWithCallback(this, button, new TutorialCompleteCallback(this, button));
    }
  }

  @Override public final void setLockedMode(boolean locked)
  {
    if (locked)
    {
      binding.avatar.setClickable(false);
      binding.avatar.setAlpha(0.3F);
      binding.avatarText.setAlpha(0.3F);
    }
    else
    {
      binding.avatar.setClickable(true);
      binding.avatar.setAlpha(1.0F);
      binding.avatarText.setAlpha(1.0F);
    }
  }

  public final Point getRecorderCenter()
  {
    // get the record button's location on screen
    int[] loc = new int[2];
    // Adds half the size to the on-screen corner using integer division: a button at (100, 1500)
    // sized 120x121 gives (160, 1560).
    binding.recordButton.getLocationOnScreen(loc);

    // calculate its proper center
    int x = loc[0] + binding.recordButton.getWidth() / 2;
    int y = loc[1] + binding.recordButton.getHeight() / 2;
    return new Point(x, y);
  }

  public final void setDisplayName(String name)
  {
    // Also stores the name in the base class's title field, not only in the visible text.
    title = name;
    binding.avatarText.setVisibility(View.VISIBLE);
    binding.avatarText.setText(name);
  }

  public final void showFriendSubbedInfo(String name)
  {
    // The name is supplied as both format arguments of the string.
    binding.conversationEndInfo.setInfoText(getString(R.string.conversation_end_friend_subbed, name, name));
  }

  /**
   * A poke being shown pauses the videos; once the last poke is gone the focused video plays
   * again.
   */
  @Override
  public final void onAction(int action)
  {
    // Action values other than ACTION_SHOWN and ACTION_DISMISSED are ignored.
    if (action == PokeOverlayLayout.ACTION_SHOWN)
    {
      stopPlayback();
    }
    else if (action == PokeOverlayLayout.ACTION_DISMISSED)
    {
      playFocusedItem();
    }
  }

  public final void showAddFriendDialog()
  {
    if (addFriendDialog != null && addFriendDialog.isShowing())
    {
      return;
    }

    // A single handler instance is attached to both the add and the no buttons below.
    View.OnClickListener clickHandler = new AddFriendClickHandler(this, 5);
    Resources resources = getResources();
    String message = resources.getString(R.string.add_friend_dialog_message);

    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
    builder.customView(R.layout.dialog_add_friend, false);
    builder.cancelable(false);
    // Neither a back press nor a tap outside closes this dialog.
    builder.canceledOnTouchOutside(false);
    MaterialDialog dialog = builder.build();

    TextView addFriendDialogMessage = (TextView) dialog.getCustomView().findViewById(R.id.message);
    addFriendDialogMessage.setText(message);

    // Stored before show() so the isShowing check above blocks a second dialog.
    addFriendDialog = dialog;

    addFriendDialog.findViewById(R.id.add_button).setOnClickListener(clickHandler);
    addFriendDialog.findViewById(R.id.no_button).setOnClickListener(clickHandler);

    addFriendDialog.show();
  }

  @Override
  public final void onDestroy() {
    // Dismissed here before the base cleanup, so the dialog does not outlive the activity.
    if (addFriendDialog != null) {
      addFriendDialog.dismiss();
    }
    super.onDestroy();
  }
}
