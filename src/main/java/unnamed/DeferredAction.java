package unnamed;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.deleteaccount.confirm.AccountDeleteConfirmActivity;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.premium.view.SubscriptionInfoView;
import com.telvomex.garage.touch.remote.json.SubscriptionDetailsJson;

import java.util.Set;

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
          AccountDeleteView view = holder.presenter.view;
          String message = error.toString();
          AccountDeleteConfirmActivity activity = (AccountDeleteConfirmActivity) view;
          InfoDialog dialog = Dialogs.createErrorDialog(activity, message);
          dialog.setOnDismissListener(new FinishOnDismiss(activity));
          dialog.findViewById(R.id.button_ok).setOnClickListener(new DialogClickListener(activity, dialog, 1));
          dialog.show();
          break;
        }
      case 2:
        ((PushEventHandler) target).updates.post((VideoEntity2) argument);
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
          boolean isAndroid = platform.equalsIgnoreCase("android");
          SubscriptionInfoView infoView = activity.binding.subscriptionInfo;
          if (isAndroid) {
            String playLink = infoView.getContext().getString(R.string.info_card_link_to_play);
            String moreInfo = infoView.getContext().getString(R.string.info_card_more_info);
            String text = infoView.getContext().getString(R.string.info_manage_android, playLink, moreInfo);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(text);
            int playStart = builder.toString().indexOf(playLink);
            int playEnd = playLink.length() + playStart;
            builder.setSpan(new SubscriptionInfoView.PlayStoreLinkSpan(infoView.getContext()), playStart, playEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int moreInfoStart = builder.toString().indexOf(moreInfo);
            int moreInfoEnd = moreInfo.length() + moreInfoStart;
            builder.setSpan(new SubscriptionInfoView.MoreInfoLinkSpan(infoView.getContext()), moreInfoStart, moreInfoEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoView.infoText.setText(builder);
            infoView.infoText.setMovementMethod(LinkMovementMethod.getInstance());
          } else {
            String iosLink = infoView.getContext().getString(R.string.info_ios_link);
            String text = infoView.getContext().getString(R.string.info_manage_ios, iosLink);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(text);
            int linkStart = builder.toString().indexOf(iosLink);
            // The link span runs to the end of the whole text
            builder.setSpan(new SubscriptionInfoView.IosLinkSpan(infoView.getContext()), linkStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoView.infoText.setText(builder);
            infoView.infoText.setMovementMethod(LinkMovementMethod.getInstance());
          }
          break;
        }
      case 4:
        {
          DrmEventDispatcher.DrmEventListener listener = (DrmEventDispatcher.DrmEventListener) target;
          ((DrmEventDispatcher) argument).dispatch(listener.source, listener.event);
          break;
        }
      case 5:
        {
          LazySetProvider lazySet = (LazySetProvider) target;
          Provider2 provider = (Provider2) argument;
          Object element = provider;
          synchronized (lazySet) {
            // Before the set is resolved the provider itself is kept, afterwards its value
            Set set;
            if (lazySet.actualSet == null) {
              set = lazySet.providers;
            } else {
              set = lazySet.actualSet;
              element = provider.get();
            }
            set.add(element);
          }
          break;
        }
      case 6:
        ((IntentHandler) target).handle((Intent) argument);
        break;
      default:
        {
          TaskSource source = (TaskSource) target;
          TaskCallback callback = (TaskCallback) argument;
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
