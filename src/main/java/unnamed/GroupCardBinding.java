/*
 * Binds the group card screen's views. inflate builds the activity_group_card view tree, and bind
 * looks up each required child by id in a fixed order. At the first absent id, bind stops and
 * throws a NullPointerException naming that view. The mute_item child gets its own nested binding,
 * and the guideline must exist but is not stored. The result holds every found view, with the
 * scroll view as its root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.grabner.circleprogress.CircleProgressView;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.recycler.SubscriptionInfoView;
import com.telvomex.garage.touch.widget.GroupAvatarView;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;

/**
 * View binding of layout activity_group_card.
 */
public final class GroupCardBinding implements ViewBinding {
  public final NestedScrollView root;
  public final GroupAvatarView avatar;
  public final RecyclerView cardItemsRecyclerView;
  public final ImageView closeButton;
  public final TextView groupName;
  public final ImageView muteIndicator;
  public final MuteItemBinding muteItem;
  public final NoInternetConnectedView noInternetConnectionView;
  public final ImageView premiumIndicator;
  public final ImageView renameGroup;
  public final SubscriptionInfoView subscriptionText;
  public final CircleProgressView videoCountProgress;

  public GroupCardBinding(NestedScrollView root,
      GroupAvatarView avatar,
      RecyclerView cardItemsRecyclerView,
      ImageView closeButton,
      TextView groupName,
      ImageView muteIndicator,
      MuteItemBinding muteItem,
      NoInternetConnectedView noInternetConnectionView,
      ImageView premiumIndicator,
      ImageView renameGroup,
      SubscriptionInfoView subscriptionText,
      CircleProgressView videoCountProgress) {
    this.root = root;
    this.avatar = avatar;
    this.cardItemsRecyclerView = cardItemsRecyclerView;
    this.closeButton = closeButton;
    this.groupName = groupName;
    this.muteIndicator = muteIndicator;
    this.muteItem = muteItem;
    this.noInternetConnectionView = noInternetConnectionView;
    this.premiumIndicator = premiumIndicator;
    this.renameGroup = renameGroup;
    this.subscriptionText = subscriptionText;
    this.videoCountProgress = videoCountProgress;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * With no parent, the layout's root layout_ attributes have no parent to resolve against, and
   * the view is not attached; the caller places it.
   */
  public static GroupCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the parent only supplies layout params. The view is added
    // explicitly below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_group_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the root has already been added to
    // the parent when the exception is thrown.
    return bind(root);
  }

  public static GroupCardBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    // A break from this labelled block skips the return and lands on the throw below, with id
    // holding the lookup that failed.
    missingId: {
      id = R.id.avatar;
      GroupAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.card_items_recycler_view;
      RecyclerView cardItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardItemsRecyclerView == null) {
        break missingId;
      }
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }
      // Only checked for presence: the binding never stores the guideline, but a layout without it
      // is still rejected.
      id = R.id.mute_ind_size_guideline;
      Guideline muteIndSizeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (muteIndSizeGuideline == null) {
        break missingId;
      }
      id = R.id.mute_indicator;
      ImageView muteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (muteIndicator == null) {
        break missingId;
      }
      id = R.id.mute_item;
      // Looked up as a plain View because its children are bound separately by
      // MuteItemBinding.bind on the next line.
      View muteItem = ViewBindings.findChildViewById(rootView, id);
      if (muteItem == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups, so
      // it runs even if a later id turns out to be missing.
      MuteItemBinding muteItemBinding = MuteItemBinding.bind(muteItem);
      id = R.id.no_internet_connection_view;
      NoInternetConnectedView noInternetConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionView == null) {
        break missingId;
      }
      id = R.id.premium_indicator;
      ImageView premiumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (premiumIndicator == null) {
        break missingId;
      }
      id = R.id.rename_group;
      ImageView renameGroup = ViewBindings.findChildViewById(rootView, id);
      if (renameGroup == null) {
        break missingId;
      }
      id = R.id.subscription_text;
      SubscriptionInfoView subscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionText == null) {
        break missingId;
      }
      id = R.id.video_count_progress;
      CircleProgressView videoCountProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoCountProgress == null) {
        break missingId;
      }
      // This assumes the layout's top view is a NestedScrollView; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new GroupCardBinding((NestedScrollView) rootView,
          avatar,
          cardItemsRecyclerView,
          closeButton,
          groupName,
          muteIndicator,
          muteItemBinding,
          noInternetConnectionView,
          premiumIndicator,
          renameGroup,
          subscriptionText,
          videoCountProgress);
    }
    // Converts the failed int id into its full resource name, so the message names exactly the
    // first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
