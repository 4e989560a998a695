package com.telvomex.garage.touch.conversation.individual;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.widget.PokeOverlayLayout;
import com.telvomex.garage.touch.conversation.widget.RecorderButton;

import unnamed.AddFriendClickHandler;
import unnamed.BaseConversationActivity;
import unnamed.ClickDispatcher;
import unnamed.ClickRouter;
import unnamed.EditorFieldHolder;
import unnamed.ExtraCallback;
import unnamed.ImageLoader;
import unnamed.RecorderLongClickHandler;
import unnamed.TutorialCompleteCallback;
import unnamed.TutorialHelper;

/**
 * private conversation activity
 *
 */
public class PrivateConversationActivity extends BaseConversationActivity implements ExtraCallback, PokeOverlayLayout.Listener
{
  public ImageLoader friendDialogHelper;
  public EditorFieldHolder addFriendDialog;

  /**
   * create conversation intent
   */
  public static Intent createIntent(Context context, String conversationId)
  {
    Intent intent = new Intent(context, PrivateConversationActivity.class);
    // GroupConversationActivity.createIntent uses the same extra key.
    intent.putExtra("CONVERSATION_ID", conversationId);

    return intent;
  }

  @Override public final void initLayout()
  {
    binding.recorderButton.setOnClickListener(new ClickRouter(this, 3));
    // The recorder button gets both a click and a long-click handler.
    binding.recorderButton.setOnLongClickListener(new RecorderLongClickHandler(this, 0));
  }

  @Override
  public final void onStart()
  {
    super.onStart();

    // Listeners are set in onStart, so they are reattached each time the activity starts again.
    binding.contactHeader.setOnClickListener(new ClickDispatcher(this, 0));
    binding.pokeOverlay.setListener(this);
  }

  @Override public final void configureRecycler()
  {
    RecorderButton button = binding.recorderButton;
    // Only the branch where isShown returns false passes a completion callback.
    if (TutorialHelper.isShown("TUTORIAL_CONVERSATION_RECORD"))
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
      // Locked mode disables header clicks and dims the header and title to 30%. Unlocking
      // restores both.
      binding.contactHeader.setClickable(false);
      binding.contactHeader.setAlpha(0.3F);
      binding.titleText.setAlpha(0.3F);
    }
    else
    {
      binding.contactHeader.setClickable(true);
      binding.contactHeader.setAlpha(1.0F);
      binding.titleText.setAlpha(1.0F);
    }
  }

  public final Point getRecorderCenter()
  {
    // get the record button's location on screen
    int[] loc = new int[2];
    // These are screen coordinates, not window-relative ones.
    binding.recorderButton.getLocationOnScreen(loc);

    // calculate its proper center
    int x = loc[0] + binding.recorderButton.getWidth() / 2;
    // Integer division drops half a pixel on odd sizes. At (100, 1500) with size 120x80 the center
    // is (160, 1540).
    int y = loc[1] + binding.recorderButton.getHeight() / 2;
    return new Point(x, y);
  }

  public final void setDisplayName(String name)
  {
    // The name is stored in title as well as shown, and the label is made visible.
    title = name;
    binding.titleText.setVisibility(View.VISIBLE);
    binding.titleText.setText(name);
  }

  public final void showFriendSubbedInfo(String name)
  {
    // The name is passed twice to fill two arguments of the format string.
    binding.infoBanner.setInfoText(getString(R.string.conversation_end_friend_subbed, name, name));
  }

  public final void showAddFriendDialog()
  {
    if (addFriendDialog != null && addFriendDialog.isShowing())
    {
      return;
    }

    // One handler instance serves both buttons, so it has to tell them apart by the clicked view.
    View.OnClickListener clickHandler = new AddFriendClickHandler(this, 5);
    Resources resources = getResources();
    String message = resources.getString(R.string.add_friend_dialog_message);

    EditorFieldHolder.ActivityHolder builder = new EditorFieldHolder.ActivityHolder(this);
    builder.setCustomView(R.layout.dialog_add_friend);
    builder.cancelable = false;
    // Neither back nor a touch outside the dialog dismisses it.
    builder.canceledOnTouchOutside = false;
    EditorFieldHolder dialog = new EditorFieldHolder(builder);

    TextView addFriendDialogMessage = (TextView) dialog.builder.customView.findViewById(com.facebook.stetho.R.id.message);
    addFriendDialogMessage.setText(message);

    // The field is set before show() so the showing check above catches a repeat call.
    addFriendDialog = dialog;

    addFriendDialog.findViewById(R.id.add_button).setOnClickListener(clickHandler);
    addFriendDialog.findViewById(R.id.no_button).setOnClickListener(clickHandler);

    addFriendDialog.show();
  }
}
