package com.telvomex.garage.touch.premium;

import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.nian.R;

import unnamed.ActivityPremiumFeatureBinding;
import unnamed.BillingPurchasePresenter;
import unnamed.ConversationStore;
import unnamed.NetworkAwareActivity;
import unnamed.PremiumView;

/**
 * The premium subscription: what it gives, its price from the store and a buy button. The
 * presenter loads the offer while the screen is started; a completed purchase finishes the screen
 * with RESULT_OK.
 */
public class PremiumFeatureActivity extends NetworkAwareActivity implements PremiumView {
    /** Request code of callers that start this screen for a result. */
    public static final int REQUEST_CODE = 1201;

    public ConversationStore conversationStore;
    public BillingPurchasePresenter presenter;
    public ActivityPremiumFeatureBinding binding;
    public MaterialDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPremiumFeatureBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        binding.buyButton.textView.setText(R.string.settings_premium);
        binding.buyButton.setButtonClickListener(view -> {
            setLoading(true);
            presenter.purchase();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        presenter.stop();
        if (dialog != null) dialog.dismiss();
        super.onStop();
    }

    /** The store connection lasts as long as the screen; a closed client cannot connect again. */
    @Override
    public void onDestroy() {
        presenter.billingFlow.endConnection();
        super.onDestroy();
    }

    /** While a purchase runs, the buy button shows its spinner and takes no clicks. */
    public final void setLoading(boolean loading) {
        binding.buyButton.spinner.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.buyButton.textView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        binding.buyButton.setEnabled(!loading);
    }

    /** Without a store offer the screen says purchases are unavailable instead of offering one. */
    public final void setPurchaseAvailable(boolean available) {
        setLoading(false);
        binding.progressBar.setVisibility(View.INVISIBLE);
        binding.errorView.setVisibility(available ? View.INVISIBLE : View.VISIBLE);
        binding.contentView.setVisibility(available ? View.VISIBLE : View.INVISIBLE);
    }

    /** Tells the user the purchase did not go through. */
    public final void showPurchaseFailed() {
        setLoading(false);
        if (dialog != null && dialog.isShowing()) return;
        dialog = new MaterialDialog.Builder(this)
                .content(R.string.premium_purchase_failed)
                .positiveText(R.string.action_ok)
                .show();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
