/*
 * Holds the views of the conversation screen: avatars, toolbar and back button, message bubble,
 * record and retake buttons, location toggle, conversation list, end-of-conversation info, lock
 * background, fragment placeholder and no-internet view. inflate builds the tree and passes its
 * root to bind, which checks twenty-five ids in a fixed order and throws at the first id with no
 * view. Fifteen found views are kept, and the root fills two fields. The avatar toolbar, three
 * barriers, five guidelines and the notification popup are required but not kept, so deleting one
 * from the layout breaks binding even though no code here reads it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.common.ui.CheckableFloatingActionButton;
import com.telvomex.garage.touch.conversation.recycler.SubscriptionInfoView;
import com.telvomex.garage.touch.conversation.widget.ConversationRecyclerView;
import com.telvomex.garage.touch.conversation.widget.PokeOverlayLayout;
import com.telvomex.garage.touch.conversation.widget.RecorderButton;
import com.telvomex.garage.touch.widget.GroupAvatarView;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;
import com.telvomex.garage.touch.widget.UnintrusivePopup;

/**
 * View binding of layout activity_base_conversation.
 *
 * The root has an id too, so it is also the field overlayView.
 */
public final class ActivityBaseConversationBinding implements ViewBinding {
  /**
   * bind casts the given view to PokeOverlayLayout, so the layout's root must be one, or binding
   * throws a ClassCastException.
   */
  public final PokeOverlayLayout root;
  public final ImageView avatar;
  public final TextView avatarText;
  public final SubscriptionInfoView conversationEndInfo;
  public final View conversationLockBackground;
  public final FrameLayout fragmentPlaceholder;
  public final GroupAvatarView groupAvatar;
  public final CheckableFloatingActionButton locationToggle;
  public final TextView messageBubble;
  public final NoInternetConnectedView noInternetConnectionView;
  /**
   * Never looked up by id; bind passes the cast root here, so this field and root are always the
   * same object.
   */
  public final PokeOverlayLayout overlayView;
  public final ImageView premiumIndicator;
  public final RecorderButton recordButton;
  public final ConversationRecyclerView recycler;
  public final FloatingActionButton retakeButton;
  public final Toolbar toolbar;
  public final ImageButton toolbarBackButton;

  /**
   * Stores the views without checking them, so only instances made by bind are sure to have no
   * null fields.
   */
  public ActivityBaseConversationBinding(PokeOverlayLayout root,
      ImageView avatar,
      TextView avatarText,
      SubscriptionInfoView conversationEndInfo,
      View conversationLockBackground,
      FrameLayout fragmentPlaceholder,
      GroupAvatarView groupAvatar,
      CheckableFloatingActionButton locationToggle,
      TextView messageBubble,
      NoInternetConnectedView noInternetConnectionView,
      PokeOverlayLayout overlayView,
      ImageView premiumIndicator,
      RecorderButton recordButton,
      ConversationRecyclerView recycler,
      FloatingActionButton retakeButton,
      Toolbar toolbar,
      ImageButton toolbarBackButton) {
    this.root = root;
    this.avatar = avatar;
    this.avatarText = avatarText;
    this.conversationEndInfo = conversationEndInfo;
    this.conversationLockBackground = conversationLockBackground;
    this.fragmentPlaceholder = fragmentPlaceholder;
    this.groupAvatar = groupAvatar;
    this.locationToggle = locationToggle;
    this.messageBubble = messageBubble;
    this.noInternetConnectionView = noInternetConnectionView;
    this.overlayView = overlayView;
    this.premiumIndicator = premiumIndicator;
    this.recordButton = recordButton;
    this.recycler = recycler;
    this.retakeButton = retakeButton;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
  }

  @Override
  public PokeOverlayLayout getRoot() {
    return root;
  }

  /**
   * Inflating with no parent leaves the root's layout_ attributes unresolved until a caller
   * attaches it.
   */
  public static ActivityBaseConversationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBaseConversationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the inflated root as the value passed to bind;
    // attachToParent true with a null parent throws a NullPointerException in addView.
    View root = inflater.inflate(R.layout.activity_base_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBaseConversationBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    // A full pass ends in the return below; any break jumps to the throw with id still set to the
    // failed id, so a layout lacking only toolbar_guideline fails after twenty-four lookups
    // succeed.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.avatar_text;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }
      id = R.id.avatar_toolbar;
      // This and the following barriers and guidelines are checked only so that their absence
      // fails binding; none of them reaches a field.
      ConstraintLayout avatarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (avatarToolbar == null) {
        break missingId;
      }
      id = R.id.avatars_barrier;
      Barrier avatarsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (avatarsBarrier == null) {
        break missingId;
      }
      id = R.id.avatars_barrier_bottom;
      Barrier avatarsBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (avatarsBarrierBottom == null) {
        break missingId;
      }
      id = R.id.avatars_barrier_side;
      Barrier avatarsBarrierSide = ViewBindings.findChildViewById(rootView, id);
      if (avatarsBarrierSide == null) {
        break missingId;
      }
      id = R.id.back_button_width_guideline;
      Guideline backButtonWidthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (backButtonWidthGuideline == null) {
        break missingId;
      }
      id = R.id.conversation_end_info;
      // A custom view type; a view with this id of another type throws a ClassCastException here
      // instead of a missing-view error.
      SubscriptionInfoView conversationEndInfo = ViewBindings.findChildViewById(rootView, id);
      if (conversationEndInfo == null) {
        break missingId;
      }
      id = R.id.conversation_lock_background;
      View conversationLockBackground = ViewBindings.findChildViewById(rootView, id);
      if (conversationLockBackground == null) {
        break missingId;
      }
      id = R.id.fragment_placeholder;
      FrameLayout fragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlaceholder == null) {
        break missingId;
      }
      id = R.id.group_avatar;
      GroupAvatarView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }
      id = R.id.location_toggle;
      CheckableFloatingActionButton locationToggle = ViewBindings.findChildViewById(rootView, id);
      if (locationToggle == null) {
        break missingId;
      }
      id = R.id.message_bubble;
      TextView messageBubble = ViewBindings.findChildViewById(rootView, id);
      if (messageBubble == null) {
        break missingId;
      }
      id = R.id.no_internet_connection_view;
      NoInternetConnectedView noInternetConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionView == null) {
        break missingId;
      }
      id = R.id.notification_layout;
      // Required like the others but not kept in a field, so code holding this binding has no
      // reference to the popup.
      UnintrusivePopup notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }
      id = R.id.premium_indicator;
      ImageView premiumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (premiumIndicator == null) {
        break missingId;
      }
      id = R.id.record_button;
      RecorderButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }
      id = R.id.recycler;
      // Stored as the ConversationRecyclerView subtype, so callers can use its own methods without
      // a cast.
      ConversationRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.retake_button;
      FloatingActionButton retakeButton = ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }
      id = R.id.screen_name_end_guideline;
      Guideline screenNameEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (screenNameEndGuideline == null) {
        break missingId;
      }
      id = R.id.small_buttons_bottom_guideline;
      Guideline smallButtonsBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (smallButtonsBottomGuideline == null) {
        break missingId;
      }
      id = R.id.small_buttons_top_guideline;
      Guideline smallButtonsTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (smallButtonsTopGuideline == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toolbar_back_button;
      ImageButton toolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButton == null) {
        break missingId;
      }
      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGuideline == null) {
        break missingId;
      }
      // The root is passed twice, first as root and again as overlayView; the ten checked but
      // unkept views are dropped when bind returns.
      return new ActivityBaseConversationBinding((PokeOverlayLayout) rootView,
          avatar,
          avatarText,
          conversationEndInfo,
          conversationLockBackground,
          fragmentPlaceholder,
          groupAvatar,
          locationToggle,
          messageBubble,
          noInternetConnectionView,
          (PokeOverlayLayout) rootView,
          premiumIndicator,
          recordButton,
          recycler,
          retakeButton,
          toolbar,
          toolbarBackButton);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
