/*
 * Tests open the premium screen the way the app does, from a signed-up user's profile row. They
 * check that when no store connects, the screen shows its error view and leaves the result
 * cancelled. They also check that a cancelled, pending or backend-refused purchase unlocks
 * nothing. `openFromProfile` gives both tests the same launch path, so the activity gets the
 * intent and request code the profile really sends.
 */
package com.telvomex.garage.touch.premium;

import static com.telvomex.garage.touch.profile.SignedIn.signUp;
import static com.telvomex.garage.touch.profile.SignedIn.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.profile.ProfileActivity;
import com.telvomex.garage.touch.remote.exceptions.ForbiddenException;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PremiumEvent;

/**
 * The premium screen from the profile. No store connects on the host, so the offer is
 * unavailable and nothing is unlocked; the backend refuses a purchase it can't verify.
 */
public class PremiumFeatureActivityTest extends AppTestBase {
    /**
     * Returns the controller after `setup()`, so callers get a created, started and resumed
     * activity built from the profile's own intent.
     */
    private ActivityController<PremiumFeatureActivity> openFromProfile() throws Exception {
        signUp(app(), backend, "anna");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The menu fills asynchronously. `tapRow` throws if the premium row is not yet laid out,
        // so the test waits for all 8 items.
        waitFor(() -> profile.adapter.getItemCount() == 8);
        tapRow(profile.binding.profileRecycler, R.string.settings_premium);
        ShadowActivity.IntentForResult next = shadowOf(profile).getNextStartedActivityForResult();
        // Checks that the profile started the screen for a result, so whatever the screen sets
        // later reaches the profile.
        assertEquals(PremiumFeatureActivity.REQUEST_CODE, next.requestCode);
        return Robolectric.buildActivity(PremiumFeatureActivity.class, next.intent).setup();
    }

    @Test
    public void withoutAStore_theOfferIsUnavailableAndNothingIsBought() throws Exception {
        PremiumFeatureActivity premium = openFromProfile().get();
        // The store connection fails after `setup()` returns, so the error view appears later and
        // must be waited for.
        waitFor(() -> premium.binding.errorView.getVisibility() == View.VISIBLE);
        // The content and progress views are hidden with `INVISIBLE`, not `GONE`, so they keep
        // their layout space.
        assertEquals(View.INVISIBLE, premium.binding.contentView.getVisibility());
        assertEquals(View.INVISIBLE, premium.binding.progressBar.getVisibility());
        assertFalse(premium.isFinishing());
        // No result has been set yet, so the shadow reports the default `RESULT_CANCELED`.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(premium).getResultCode());

        // Without store details a buy launches no flow and the button is free again.
        premium.binding.buyButton.performClick();
        assertEquals(View.VISIBLE, premium.binding.errorView.getVisibility());
        // The click must not leave the button disabled or spinning, or the user could never retry.
        assertTrue(premium.binding.buyButton.isEnabled());
        assertEquals(View.GONE, premium.binding.buyButton.spinner.getVisibility());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(premium).getResultCode());
    }

    @Test
    public void failedOrUnverifiedPurchases_unlockNothing() throws Exception {
        PremiumFeatureActivity premium = openFromProfile().get();
        // Subscribes before the failure is reported, so the event emitted for it is recorded.
        TestObserver<Object> events = premium.presenter.eventBus.events.test();

        // The store reports a cancelled purchase flow: the user is told, the screen stays.
        premium.presenter.billingFlow.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null);
        // The failure dialog is shown asynchronously, so the test waits until it exists and is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(premium.getString(R.string.premium_purchase_failed),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertFalse(premium.isFinishing());

        // A pending purchase is left for later; a bought one the backend can't verify is refused.
        Purchase pending = new Purchase("{\"productId\":\"premium\",\"purchaseToken\":\"t1\",\"purchaseState\":4}", "");
        // The test's comment calls this purchase pending. Its completion finishes without error
        // and without unlocking anything.
        premium.presenter.completePurchase(pending).test().await().assertComplete();
        Purchase bought = new Purchase("{\"productId\":\"premium\",\"purchaseToken\":\"t2\",\"purchaseState\":0}", "");
        // Token t2 is unknown to the backend, so verification is refused and the completion fails
        // with `ForbiddenException`.
        premium.presenter.completePurchase(bought).test().await().assertError(ForbiddenException.class);

        // `assertValue` demands exactly one event. Only the cancelled flow reported
        // `PURCHASE_FAILED`; the two completions sent nothing to the bus.
        events.assertValue(PremiumEvent.PURCHASE_FAILED);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(premium).getResultCode());
        // Reads the account type back from the backend to show that no purchase unlocked premium.
        assertEquals("free", app().appComponent.monetizationApiProvider.get().getSubscriptionStatus().blockingGet().accountType);
    }
}
