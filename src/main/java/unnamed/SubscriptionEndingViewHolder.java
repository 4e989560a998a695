/*
 * Binds the subscription-ending banner: each bind sets the ending text, wires the info view's tap
 * and close callbacks to the adapter listener, then initialises the view, and unbind clears that
 * callback again.
 */
package unnamed;

import android.view.View;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarAdapter;
import com.telvomex.garage.touch.conversation.recycler.SubscriptionInfoView;

/**
 * The avatar-grid banner telling that the subscription ends (item_subscription_ending): a tap
 * opens the subscription screen, the close button acknowledges it.
 */
public final class SubscriptionEndingViewHolder extends BaseViewHolder {
    public final SubscriptionInfoView infoView;

    public SubscriptionEndingViewHolder(View itemView) {
        super(itemView);
        infoView = itemView.findViewById(R.id.subscription_info);
    }

    @Override
    public void bind(Object item, AvatarAdapter.Listener listener) {
        this.listener = listener;
        infoView.setInfoText(itemView.getResources().getString(R.string.subscription_ending_text));
        // The anonymous callback captures the listener passed to this bind, so it forwards to the
        // most recent adapter listener.
        infoView.setListener(new SubscriptionInfoView.OnSubscriptionClickListener() {
            @Override
            public void onClicked() {
                listener.onSubscriptionEndClicked();
            }

            @Override
            public void onClosed() {
                listener.onSubscriptionEndClosed();
            }
        });
        infoView.init();
    }

    @Override
    public void unbind() {
        super.unbind();
        // Dropping the callback stops a recycled holder from forwarding taps to the listener of an
        // earlier bind.
        infoView.setListener((SubscriptionInfoView.OnSubscriptionClickListener) null);
    }
}
