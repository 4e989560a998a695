/*
 * Carries one deferred step, chosen by kind, with a target and an argument whose types depend on
 * that kind. The steps are: posting a video entity to a chat list's updates, showing an
 * account-delete error dialog, saving a pending push event, and filling the premium subscription
 * info card. Every other kind runs a Callable into a TaskCompletionSource. A target or argument of
 * the wrong type fails with ClassCastException only when run() is called.
 */
package unnamed;

import android.view.View;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.deleteaccount.confirm.AccountDeleteConfirmActivity;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.premium.view.SubscriptionInfoView;
import com.telvomex.garage.touch.remote.json.SubscriptionDetailsJson;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class DeferredAction implements Runnable {
  public final int kind;
  public final Object target;
  public final Object argument;

  public DeferredAction(Object target, Object argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ((ChatListState) target).updates.post((VideoEntity2) argument);
        break;
      case 1:
        {
          ErrorDialogHolder holder = (ErrorDialogHolder) target;
          Throwable error = (Throwable) argument;
          AccountDeleteConfirmView view = holder.presenter.view;
          // The dialog text is the throwable's toString(), which is the class name plus the
          // message, not the message alone.
          String message = error.toString();
          AccountDeleteConfirmActivity activity = (AccountDeleteConfirmActivity) view;
          InfoDialog dialog = Dialogs.createErrorDialog(activity, message);
          // Dismissing the dialog, by any route, runs FinishOnDismiss with the activity. The OK
          // button gets its own listener of kind 1 with the activity and the dialog.
          dialog.setOnDismissListener(new FinishOnDismiss(activity));
          dialog.findViewById(R.id.button_ok).setOnClickListener(new DialogClickListener(activity, dialog, 1));
          dialog.show();
          break;
        }
      case 2:
        // Stores the pending event on the executor's thread (a database write).
        ((PushEventHandler) target).videoStore.savePendingEvent((VideoEntity2) argument);
        break;
      case 3:
        {
          BillingPurchasePresenter billingPurchasePresenter = (BillingPurchasePresenter) target;
          SubscriptionDetailsJson subscriptionDetailsJson = (SubscriptionDetailsJson) argument;
          PremiumView premiumView = billingPurchasePresenter.view;
          DateTime creationDate = subscriptionDetailsJson.creationDate;
          DateTime expiryDate = subscriptionDetailsJson.expiryDate;
          String platform = subscriptionDetailsJson.platform;
          PremiumFeatureActivity activity = (PremiumFeatureActivity) premiumView;
          activity.binding.subscriptionInfo.setSubscriptionStartDate(creationDate);
          activity.binding.subscriptionInfo.setSubscriptionRenewalDate(expiryDate);
          // The check ignores case, so "Android" or "ANDROID" take the Play Store branch. Any
          // other platform string, the empty one included, takes the iOS branch, and a null
          // platform throws NullPointerException here.
          boolean isAndroid = platform.equalsIgnoreCase("android");
          SubscriptionInfoView infoView = activity.binding.subscriptionInfo;
          infoView.setVisibility(View.VISIBLE);
          if (isAndroid) {
            String playLink = infoView.getContext().getString(R.string.info_card_link_to_play);
            String moreInfo = infoView.getContext().getString(R.string.info_card_more_info);
            String text = infoView.getContext().getString(R.string.info_manage_android, playLink, moreInfo);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(text);
            // Span bounds come from finding the inserted link text in the formatted string. For
            // example, if playLink is "Play" and first appears at index 10, the span covers 10 to
            // 14. indexOf returns the first occurrence only.
            int playStart = builder.toString().indexOf(playLink);
            int playEnd = playLink.length() + playStart;
            builder.setSpan(new SubscriptionInfoView.PlayStoreLinkSpan(infoView.getContext()), playStart, playEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The more-info text is searched for again across the whole string, independent of
            // where the Play link sits.
            int moreInfoStart = builder.toString().indexOf(moreInfo);
            int moreInfoEnd = moreInfo.length() + moreInfoStart;
            builder.setSpan(new SubscriptionInfoView.MoreInfoLinkSpan(infoView.getContext()), moreInfoStart, moreInfoEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoView.infoText.setText(builder);
            // LinkMovementMethod is what makes the clickable spans react to taps. Without it they
            // are drawn but do nothing.
            infoView.infoText.setMovementMethod(LinkMovementMethod.getInstance());
          } else {
            String iosLink = infoView.getContext().getString(R.string.info_ios_link);
            String text = infoView.getContext().getString(R.string.info_manage_ios, iosLink);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(text);
            // Only the start of the link is located here, again at the first occurrence of the
            // link text.
            int linkStart = builder.toString().indexOf(iosLink);
            // The link span runs to the end of the whole text
            builder.setSpan(new SubscriptionInfoView.IosLinkSpan(infoView.getContext()), linkStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoView.infoText.setText(builder);
            infoView.infoText.setMovementMethod(LinkMovementMethod.getInstance());
          }
          break;
        }
      // Kinds 4 to 6 (library lambdas R8 merged in here) are not kept: an ExoPlayer DRM event whose
      // callback is not known, and firebase-components' LazySet.add and firebase-messaging's
      // IntentHandler, both package-private.
      default:
        {
          // The callable runs on whatever thread runs this Runnable, and its return value
          // completes the task. Any Exception, checked or runtime, fails the task instead, while
          // an Error propagates out of run().
          Callable source = (Callable) target;
          TaskCompletionSource callback = (TaskCompletionSource) argument;
          try {
            callback.setResult(source.call());
          } catch (Exception e) {
            callback.setException(e);
          }
          break;
        }
    }
  }
}
