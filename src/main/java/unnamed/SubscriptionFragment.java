package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.recycler.SubscriptionInfoView;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;

/**
 * The subscription offer shown over a conversation: a tap opens the premium screen, the close
 * button tells the listener, which removes the fragment.
 */
public final class SubscriptionFragment extends Fragment {
    public Listener listener;

    /** Hears the offer being closed. */
    public interface Listener {
        void onClosed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SubscriptionInfoView offer = new SubscriptionInfoView(inflater.getContext());
        offer.setInfoText(getString(R.string.settings_premium));
        offer.setListener(new SubscriptionInfoView.OnSubscriptionClickListener() {
            @Override
            public void onClicked() {
                startActivity(new Intent(requireContext(), PremiumFeatureActivity.class));
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onClosed();
                }
            }
        });
        offer.init();
        return offer;
    }
}
