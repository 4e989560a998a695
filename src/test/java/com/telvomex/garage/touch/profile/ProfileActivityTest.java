/*
 * Tests sign up a user, open the profile screen and follow its menu rows, rename flow and log-out
 * dialog. They check what is stored locally and what the backend holds afterwards. Navigation is
 * traced through the intents each activity records: `open` checks an intent's target class and
 * then builds that activity from it. The rename test renews the session only after a refusal. The
 * log-out test restores the old session to ask the backend which devices remain.
 */
package com.telvomex.garage.touch.profile;

import static com.telvomex.garage.touch.profile.SignedIn.signUp;
import static com.telvomex.garage.touch.profile.SignedIn.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.ShadowFirebaseMessaging;
import com.telvomex.garage.touch.common.webhelper.CommonWebViewActivity;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.profile.renameuser.RenameUserActivity;
import com.telvomex.garage.touch.profile.settings.BaseSettingsActivity;
import com.telvomex.garage.touch.profile.settings.LicensesActivity;
import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.json.DeviceJson;
import com.telvomex.garage.touch.signup.WelcomeVideoActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ConversationStore;

/** The profile screen, its menu, renaming, settings sections, licences, web pages, log-out. */
public class ProfileActivityTest extends AppTestBase {
    /**
     * Builds the next screen from the intent actually started, so its extras are the ones the app
     * passed.
     */
    private static <T extends Activity> T open(Intent next, Class<T> type) {
        // A wrong target fails here with a readable class-name mismatch instead of a later cast or
        // null error.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void profileShowsTheUser_andLeadsToSettingsLicencesAndPages() throws Exception {
        signUp(app(), backend, "anna");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Waits for the 8 menu rows, because `tapRow` only finds rows that exist.
        waitFor(() -> profile.adapter.getItemCount() == 8);
        assertEquals("Anna", profile.binding.content.nameText.getText().toString());
        // The header shows the signed-up number formatted with spaces, so the check is on the
        // prefix only.
        assertTrue(profile.binding.content.phoneText.getText().toString().startsWith("+358 40"));
        // The stand-in's account is free: the menu offers premium.
        assertEquals(R.string.settings_premium, profile.adapter.items.get(0).titleRes);

        // One device (this one): no device list, a note instead.
        tapRow(profile.binding.profileRecycler, R.string.settings_devices);
        // With a single registered device the devices row opens no screen. It shows the dialog
        // checked on the next line.
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        tapRow(profile.binding.profileRecycler, R.string.about);
        BaseSettingsActivity about = open(shadowOf(profile).getNextStartedActivity(), BaseSettingsActivity.class);
        assertEquals(about.getString(R.string.about), about.titleView.getText().toString());
        RecyclerView rows = about.findViewById(R.id.settings_recycler);
        // The same `rows` list is reused for both taps. Each tap records one started activity, and
        // `getNextStartedActivity` consumes it.
        tapRow(rows, R.string.settings_licenses);
        LicensesActivity licences = open(shadowOf(about).getNextStartedActivity(), LicensesActivity.class);
        assertTrue(((TextView) licences.findViewById(R.id.licenses_text)).getText().length() > 0);
        tapRow(rows, R.string.settings_about);
        CommonWebViewActivity page = open(shadowOf(about).getNextStartedActivity(), CommonWebViewActivity.class);
        // The page screen loads exactly the URL string resource of the row tapped.
        assertEquals(about.getString(R.string.settings_about_url), shadowOf(page.webView).getLastLoadedUrl());

        tapRow(profile.binding.profileRecycler, R.string.settings_help);
        BaseSettingsActivity help = open(shadowOf(profile).getNextStartedActivity(), BaseSettingsActivity.class);
        tapRow(help.findViewById(R.id.settings_recycler), R.string.settings_help_faq);
        page = open(shadowOf(help).getNextStartedActivity(), CommonWebViewActivity.class);
        assertEquals(help.getString(R.string.settings_help_faq_url), shadowOf(page.webView).getLastLoadedUrl());

        tapRow(profile.binding.profileRecycler, R.string.settings_premium);
        // The premium row is the only one checked with `ForResult`, matching how the premium test
        // opens that screen.
        assertEquals(PremiumFeatureActivity.class.getName(),
                shadowOf(profile).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void rename_isStoredOnlyOnceTheBackendTakesIt_andTheProfileShowsIt() throws Exception {
        ConversationStore me = signUp(app(), backend, "anna");
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity profile = controller.get();
        profile.binding.content.nameText.performClick();
        RenameUserActivity rename = open(shadowOf(profile).getNextStartedActivity(), RenameUserActivity.class);
        // The rename field starts with the stored name as given at sign-up.
        assertEquals("anna", rename.nameEdit.getText().toString());

        // An empty name sends nothing.
        rename.nameEdit.setText("  ");
        rename.saveButton.performClick();
        // A blank name is rejected before any request, so the button never disables.
        assertTrue(rename.saveButton.isEnabled());

        // The backend refuses (the session can't be renewed): the name stays, the user may retry.
        String refresh = me.getRefreshToken();
        me.setRefreshToken("revoked");
        // With the session expired and the refresh token revoked, the rename request cannot be
        // authorised.
        backend.expireSessionTokens();
        rename.nameEdit.setText("Bea Bell");
        rename.saveButton.performClick();
        // The button re-enables when the refused request ends, which is the signal that the
        // attempt is over.
        waitFor(() -> rename.saveButton.isEnabled());
        assertFalse(rename.isFinishing());
        // The stored name is written only after the backend accepts, so a refusal leaves it
        // unchanged.
        assertEquals("anna", me.name());

        // Restoring the refresh token lets the session be renewed on the retry.
        me.setRefreshToken(refresh);
        rename.saveButton.performClick();
        waitFor(rename::isFinishing);
        assertEquals("Bea Bell", me.name());

        // Cycling the profile's lifecycle makes it read the stored name again. The header updates
        // asynchronously, hence the wait.
        controller.pause().stop().restart().resume();
        waitFor(() -> "Bea Bell".contentEquals(profile.binding.content.nameText.getText()));
    }

    @Test
    public void logOut_asksFirst_thenUnregistersThisDeviceForgetsTheSessionAndLeavesForWelcome() throws Exception {
        ConversationStore me = signUp(app(), backend, "anna");
        BackendClient client = app().appComponent.backendClientProvider.get();
        // Registers a second device first, so the account has another device besides this one.
        client.registerNotifications("tablet-token", "Tablet").blockingGet();
        // This device registers with the messaging token that log-out is expected to unregister.
        client.registerNotifications(ShadowFirebaseMessaging.TOKEN, "This phone").blockingGet();
        // Copies the session, because log-out clears it and the device check afterwards needs it.
        String[] session = {me.id(), me.getSessionToken(), me.getRefreshToken()};
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> profile.adapter.getItemCount() == 8);

        tapRow(profile.binding.profileRecycler, R.string.settings_logout);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the dialog and keeps the credentials, so nothing is logged
        // out.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(me.hasCredentials());
        assertFalse(profile.isFinishing());

        tapRow(profile.binding.profileRecycler, R.string.settings_logout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The positive action unregisters, clears credentials and starts the welcome screen before
        // the activity finishes.
        waitFor(profile::isFinishing);
        assertFalse(me.hasCredentials());
        assertEquals(WelcomeVideoActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        // The account's other devices no longer list this one (asked with the old session).
        me.setId(session[0]);
        me.setSessionToken(session[1]);
        me.setRefreshToken(session[2]);
        List<DeviceJson> devices = app().appComponent.backendApiProvider.get().getDevices().blockingGet().devices;
        // Only the tablet remains, proving this device's token was unregistered.
        assertEquals(1, devices.size());
        assertEquals("tablet-token", devices.get(0).token);
    }
}
