/*
 * Inflates the premium-feature layout, looks up nine ids beneath its LinearLayout root, and stores
 * every view it finds as a final field. Several fields take names that differ from their ids: the
 * premium_ prefix is dropped and contentView, errorView and progressBar replace premium_content,
 * premium_error and premium_progress. Both inflate overloads delegate to bind, which throws a
 * NullPointerException on the first missing id rather than return a partial binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.premium.view.SubscriptionInfoView;
import com.telvomex.garage.touch.widget.ProgressButton;

/**
 * View binding of layout activity_premium_feature.
 */
public final class ActivityPremiumFeatureBinding implements ViewBinding {
  public final LinearLayout root;
  public final ProgressButton buyButton;
  /**
   * This field is filled from the id premium_content.
   */
  public final LinearLayout contentView;
  /**
   * This field is filled from premium_error, and progressBar below is filled from
   * premium_progress.
   */
  public final TextView errorView;
  public final TextView pointOne;
  public final TextView pointThree;
  public final TextView pointTwo;
  public final ProgressBar progressBar;
  public final SubscriptionInfoView subscriptionInfo;
  public final Toolbar toolbar;

  /**
   * The parameters follow the id order, so pointThree comes before pointTwo. All three point views
   * are TextView, so passing them in one-two-three order still compiles but swaps the second and
   * third.
   */
  public ActivityPremiumFeatureBinding(LinearLayout root, ProgressButton buyButton,
      LinearLayout contentView, TextView errorView, TextView pointOne, TextView pointThree,
      TextView pointTwo, ProgressBar progressBar, SubscriptionInfoView subscriptionInfo,
      Toolbar toolbar) {
    this.root = root;
    this.buyButton = buyButton;
    this.contentView = contentView;
    this.errorView = errorView;
    this.pointOne = pointOne;
    this.pointThree = pointThree;
    this.pointTwo = pointTwo;
    this.progressBar = progressBar;
    this.subscriptionInfo = subscriptionInfo;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ActivityPremiumFeatureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws at addView. The root is attached only after it
   * has been inflated.
   */
  public static ActivityPremiumFeatureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_premium_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Take a layout that lacks premium_progress and subscription_info. The lookup stops at
   * premium_progress, so only that id is named, and subscription_info is never looked up.
   */
  public static ActivityPremiumFeatureBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    missingId: {
      id = R.id.buy_button;
      ProgressButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }
      id = R.id.premium_content;
      LinearLayout premiumContent = ViewBindings.findChildViewById(rootView, id);
      if (premiumContent == null) {
        break missingId;
      }
      id = R.id.premium_error;
      TextView premiumError = ViewBindings.findChildViewById(rootView, id);
      if (premiumError == null) {
        break missingId;
      }
      id = R.id.premium_point_one;
      TextView premiumPointOne = ViewBindings.findChildViewById(rootView, id);
      if (premiumPointOne == null) {
        break missingId;
      }
      id = R.id.premium_point_three;
      TextView premiumPointThree = ViewBindings.findChildViewById(rootView, id);
      if (premiumPointThree == null) {
        break missingId;
      }
      id = R.id.premium_point_two;
      TextView premiumPointTwo = ViewBindings.findChildViewById(rootView, id);
      if (premiumPointTwo == null) {
        break missingId;
      }
      id = R.id.premium_progress;
      ProgressBar premiumProgress = ViewBindings.findChildViewById(rootView, id);
      if (premiumProgress == null) {
        break missingId;
      }
      id = R.id.subscription_info;
      SubscriptionInfoView subscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfo == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast expects a LinearLayout root. The arguments pass premiumPointThree before
      // premiumPointTwo to match the constructor.
      return new ActivityPremiumFeatureBinding((LinearLayout) rootView, buyButton, premiumContent,
          premiumError, premiumPointOne, premiumPointThree, premiumPointTwo, premiumProgress,
          subscriptionInfo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
