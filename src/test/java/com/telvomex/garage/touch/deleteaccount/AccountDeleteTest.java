/*
 * Tests account deletion across its two screens. The number screen moves on only when the typed
 * national number matches the signed-in account's number; the confirm screen then deletes the
 * account, clears the credentials and opens the welcome video. The signIn helper stores the phone
 * as a parsed number and sets the SIM country to "fi", and the first assertion shows the number
 * screen prefilling "+358". The second test makes the backend refuse the session, then checks the
 * error dialog and that the screen closes without navigating.
 */
package com.telvomex.garage.touch.deleteaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.deleteaccount.confirm.AccountDeleteConfirmActivity;
import com.telvomex.garage.touch.friends.FriendsHost;
import com.telvomex.garage.touch.signup.WelcomeVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The account is deleted after the user confirms the number, with its confirm screen. */
public class AccountDeleteTest extends AppTestBase {
    /** Signed in as the sign-up screens leave it; gives the national part of the number. */
    private String signIn() throws Exception {
        // The number comes from newPhone, for example "+358407772000".
        String phone = FriendsHost.signIn(app(), backend);
        // Parsing with an empty region works because the number starts with "+" and so carries its
        // own country code.
        app().appComponent.identityStorageProvider.get().setPhone(PhoneNumberUtil.getInstance().parse(phone, ""));
        shadowOf(app().getSystemService(TelephonyManager.class)).setSimCountryIso("fi");
        // Drops the four characters "+358": "+358407772000" gives "407772000", the part typed into
        // the number field.
        return phone.substring(4);
    }

    @Test
    public void accountIsDeleted_onlyForTheAccountsNumber() throws Exception {
        String national = signIn();
        AccountDeleteActivity delete = Robolectric.buildActivity(AccountDeleteActivity.class).setup().get();
        assertEquals("+358", delete.binding.countryCodeEdit.getText().toString());

        // "40" is too short to be a valid number, so Verify stays off.
        delete.binding.numberEdit.setText("40");
        assertFalse(delete.binding.verifyButton.isEnabled());
        // Another valid number: the screen says so and stays.
        delete.binding.numberEdit.setText("401234567");
        // A valid number, but not the account's.
        assertTrue(delete.binding.verifyButton.isEnabled());
        delete.binding.verifyButton.performClick();
        MaterialDialog mismatch = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(delete.getString(R.string.deletion_error), mismatch.getContentView().getText().toString());
        // Dismissing the mismatch dialog starts nothing; the user stays on this screen.
        mismatch.getActionButton(DialogAction.POSITIVE).performClick();
        assertNull(shadowOf(delete).getNextStartedActivity());

        // The account's own national part, so Verify now opens the confirm screen.
        delete.binding.numberEdit.setText(national);
        delete.binding.verifyButton.performClick();
        Intent next = shadowOf(delete).getNextStartedActivity();
        assertEquals(AccountDeleteConfirmActivity.class.getName(), next.getComponent().getClassName());

        AccountDeleteConfirmActivity confirm = Robolectric.buildActivity(AccountDeleteConfirmActivity.class, next).setup().get();
        confirm.binding.verifyButton.performClick();
        // Deletion finishes asynchronously. peekNextStartedActivity leaves the Intent in place, so
        // getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(WelcomeVideoActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertTrue(confirm.isFinishing());
        // Deletion also clears the stored credentials.
        assertFalse(app().appComponent.identityStorageProvider.get().hasCredentials());
    }

    @Test
    public void failedDeletion_isShownAndClosesTheScreen() throws Exception {
        signIn();
        // The session ended on the server and cannot be renewed.
        app().appComponent.identityStorageProvider.get().setRefreshToken("revoked");
        // From here on the backend refuses the stored session token, so the deletion request
        // cannot succeed.
        backend.expireSessionTokens();
        AccountDeleteConfirmActivity confirm = Robolectric.buildActivity(AccountDeleteConfirmActivity.class).setup().get();
        confirm.binding.verifyButton.performClick();
        // The error dialog appears asynchronously, once the request has failed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // After the failure the dark overlay is hidden again.
        assertEquals(View.GONE, confirm.binding.darkOverlay.getVisibility());
        // button_ok belongs to the dialog's own layout, not to a MaterialDialog action.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        // Runs what the click posted to the main looper before the finish is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isFinishing());
        // A failed deletion closes the screen without opening the welcome video.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }
}
