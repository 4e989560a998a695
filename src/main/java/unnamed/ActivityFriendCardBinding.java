/*
 * Inflates the friend-card layout, looks up eighteen ids beneath its ConstraintLayout root, and
 * keeps thirteen of the views it finds as public final fields. The root is stored twice, as root
 * and as container. The four guidelines and video_icon are required by the lookup but no field
 * keeps them. Both inflate overloads end in bind, so a layout that lacks any of the eighteen fails
 * at inflation with a NullPointerException that names the first absent id in lookup order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.grabner.circleprogress.CircleProgressView;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.common.ui.RoundImageView;
import com.telvomex.garage.touch.conversation.recycler.SubscriptionInfoView;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;

/**
 * View binding of layout activity_friend_card.
 *
 * The root has an id too, so it is also the field container.
 */
public final class ActivityFriendCardBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final Button addButton;
  public final RoundImageView avatar;
  public final Button blockButton;
  /**
   * This is the same object as root, because bind passes rootView for both, so a change made
   * through either field acts on the one view.
   */
  public final ConstraintLayout container;
  public final TextView name;
  public final NoInternetConnectedView noInternetConnectionView;
  public final TextView phone;
  public final ImageView premiumIndicator;
  public final Button removeButton;
  public final SubscriptionInfoView subscriptionText;
  public final Toolbar toolbar;
  public final TextView videoCount;
  public final LinearLayout videoCountLayout;
  public final CircleProgressView videoCountProgress;

  /**
   * The constructor stores the views as given and does no checks. Only bind guarantees that no
   * field is null, so code that calls the constructor directly takes on that duty.
   */
  public ActivityFriendCardBinding(ConstraintLayout root,
      Button addButton,
      RoundImageView avatar,
      Button blockButton,
      ConstraintLayout container,
      TextView name,
      NoInternetConnectedView noInternetConnectionView,
      TextView phone,
      ImageView premiumIndicator,
      Button removeButton,
      SubscriptionInfoView subscriptionText,
      Toolbar toolbar,
      TextView videoCount,
      LinearLayout videoCountLayout,
      CircleProgressView videoCountProgress) {
    this.root = root;
    this.addButton = addButton;
    this.avatar = avatar;
    this.blockButton = blockButton;
    this.container = container;
    this.name = name;
    this.noInternetConnectionView = noInternetConnectionView;
    this.phone = phone;
    this.premiumIndicator = premiumIndicator;
    this.removeButton = removeButton;
    this.subscriptionText = subscriptionText;
    this.toolbar = toolbar;
    this.videoCount = videoCount;
    this.videoCountLayout = videoCountLayout;
    this.videoCountProgress = videoCountProgress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityFriendCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFriendCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type without adding it. The root is added below, and only on request.
    View root = inflater.inflate(R.layout.activity_friend_card, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order, from add to video_icon, and stop at the first null. If both
   * name and phone are missing, the exception names only name; once name is restored, the next run
   * names phone.
   */
  public static ActivityFriendCardBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    missingId: {
      id = R.id.add;
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }
      id = R.id.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // The guidelines are checked for presence only, so deleting one from the layout breaks
      // binding even though no field refers to it.
      id = R.id.avatar_guideline_end;
      Guideline avatarGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (avatarGuidelineEnd == null) {
        break missingId;
      }
      id = R.id.avatar_guideline_start;
      Guideline avatarGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (avatarGuidelineStart == null) {
        break missingId;
      }
      id = R.id.block;
      Button block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }
      id = R.id.guideline_options_height;
      Guideline guidelineOptionsHeight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOptionsHeight == null) {
        break missingId;
      }
      id = R.id.guideline_vertical_mid;
      Guideline guidelineVerticalMid = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalMid == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.no_internet_connection_view;
      NoInternetConnectedView noInternetConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionView == null) {
        break missingId;
      }
      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }
      id = R.id.premium_indicator;
      ImageView premiumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (premiumIndicator == null) {
        break missingId;
      }
      id = R.id.remove;
      Button remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }
      id = R.id.subscription_text;
      SubscriptionInfoView subscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionText == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.video_count;
      TextView videoCount = ViewBindings.findChildViewById(rootView, id);
      if (videoCount == null) {
        break missingId;
      }
      id = R.id.video_count_layout;
      LinearLayout videoCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCountLayout == null) {
        break missingId;
      }
      id = R.id.video_count_progress;
      CircleProgressView videoCountProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoCountProgress == null) {
        break missingId;
      }
      // video_icon is checked last and dropped, so it is required although no field exposes it.
      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }
      // rootView is cast twice, for root and for container; a root of any other type throws
      // ClassCastException. Swapping two arguments of the same type, such as add and block, still
      // compiles but binds the wrong buttons.
      return new ActivityFriendCardBinding((ConstraintLayout) rootView,
          add,
          avatar,
          block,
          (ConstraintLayout) rootView,
          name,
          noInternetConnectionView,
          phone,
          premiumIndicator,
          remove,
          subscriptionText,
          toolbar,
          videoCount,
          videoCountLayout,
          videoCountProgress);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
