/*
 * RxJava Consumer that handles each emitted value according to kind. The value is a list of
 * conversations, a lock flag, a location string for a welcome video's map, a group-creation error,
 * or billing SKU details. Both the target and the value must have the types that their kind casts
 * them to. Every kind above 3 takes the billing branch.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.widget.WelcomeVideoPlayerView;
import com.telvomex.garage.touch.creategroup.groupvideo.GroupVideoActivity;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.videoplayer.map.LiteMapView;
import com.telvomex.garage.touch.widget.FlipLayout;
import com.telvomex.garage.touch.widget.ProgressButton;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class ValueConsumer implements Consumer {
  public final Object target;
  public final int kind;

  public ValueConsumer(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object object) {
    switch (kind) {
      case 0:
        ((ConversationListPresenter) target).showConversations((List) object);
        break;
      case 1:
        ((BaseConversationActivity) target).setLockUiAsync(((Boolean) object).booleanValue());
        break;
      case 2:
        {
          WelcomeVideoPlayerView playerView = (WelcomeVideoPlayerView) target;
          String location = (String) object;
          ((LiteMapView) playerView.binding.mapView).setLocationText(location);
          // Face 0 is handled as the front. On the front, the map gets mode 2 if pageState is set
          // and mode 1 otherwise, then the layout flips to the back. On any other face the map
          // collapses and the layout flips to the front, so each emission toggles the side.
          // Example: face 0 with a null pageState calls applyState(1) and then flipToBack().
          if (((FlipLayout) playerView.binding.flipLayout).getViewFace() == 0) {
            int mapMode = playerView.pageState != null ? 2 : 1;
            playerView.binding.mapView.applyState(mapMode);
            ((FlipLayout) playerView.binding.flipLayout).flipToBack();
          } else {
            playerView.binding.mapView.collapseMap();
            ((FlipLayout) playerView.binding.flipLayout).flipToFront();
          }
          break;
        }
      case 3:
        {
          GroupVideoPresenter listener = (GroupVideoPresenter) target;
          Throwable error = (Throwable) object;
          // The creating flag is cleared first, before the error is logged and shown in a long
          // toast.
          listener.creating = false;
          Timber.e(error);
          GroupVideoView view = listener.view;
          String message = error.getMessage();
          GroupVideoActivity activity = (GroupVideoActivity) view;
          Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
          break;
        }
      default:
        {
          BillingPurchasePresenter presenter = (BillingPurchasePresenter) target;
          // The SKU details are stored on the presenter as well as shown. The spinner is then
          // hidden, and the price formatted into the premium_price string replaces the buy
          // button's text.
          SkuDetails details = presenter.skuDetails = (SkuDetails) object;
          PremiumFeatureActivity activity = (PremiumFeatureActivity) presenter.view;
          String price = details.getPrice();
          ProgressButton buyButton = activity.binding.buyButton;
          String text = activity.getString(R.string.premium_price, price);
          buyButton.spinner.setVisibility(View.GONE);
          buyButton.textView.setText(text);
          break;
        }
    }
  }
}
