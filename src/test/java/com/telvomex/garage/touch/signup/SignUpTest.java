/*
 * Drives the sign-up screens in Robolectric against AppTestBase's backend, one activity at a time.
 * next() takes the intent a screen just started, checks its target and builds that activity from
 * it. enterNumber and verify cover the phone number and SMS code steps, reading the real code from
 * the backend, and results are checked through the app's credential store. Besides the full path
 * from the welcome video to the avatar grid, the tests cover returning accounts, a refused name,
 * wrong and resent codes, the SMS retriever, editing the number, the country picker and denied
 * contacts or camera permissions.
 */
package com.telvomex.garage.touch.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.karumi.dexter.DexterActivity;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.friends.FriendActivity;
import com.telvomex.garage.touch.profile.ProfilePhotoActivityTest;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.sync.SyncWorkersTest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ConversationStore;
import unnamed.Country;
import unnamed.CountryAdapter;

/** Sign-up from the welcome video to the avatar step, as a user goes through it. */
public class SignUpTest extends AppTestBase {
    /**
     * Each test's numbers come from this counter, so "40555" + 2000 gives national number
     * 405552000, then 405552001, and every test registers an account the backend has not seen.
     */
    private static int nextPhone = 2000;

    private ConversationStore store() {
        // Read from the app's object graph on each call, so the test sees what the activities
        // stored.
        return app().appComponent.identityStorageProvider.get();
    }

    /** The screen `from` started, which must be `expected`, brought up with its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built with the started intent, so the new screen gets the extras the previous one put
        // in.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Only sets the text, without key events; click handlers read the field when the button is
     * pressed.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Phone number screen: a Finnish mobile number typed and sent on to verification. */
    private VerificationActivity enterNumber(String national) {
        PhoneNumberActivity phone = Robolectric.buildActivity(PhoneNumberActivity.class).setup().get();
        type(phone, R.id.country_code_input, "358");
        type(phone, R.id.phone_number_input, national);
        phone.findViewById(R.id.next_button).performClick();
        // Fails unless tapping Next started VerificationActivity.
        return next(phone, VerificationActivity.class);
    }

    /** Types the code the backend "sent by SMS" once the pin has arrived, and verifies. */
    private void verify(VerificationActivity verification, String national) throws Exception {
        // The code can only be checked once the registration pin has come back from the backend.
        waitFor(() -> verification.registration != null);
        // The backend is asked by E.164 number, the country code 358 plus the national part.
        verification.binding.codeInput.setText(String.valueOf(backend.verificationCode("+358" + national)));
        verification.binding.verifyButton.performClick();
        // Verification finishes only after a successful sign-in, so this also waits for the
        // credentials to be stored.
        waitFor(verification::isFinishing);
    }

    @Test
    public void newUser_signsUpFromTheWelcomeVideoToTheAvatarGrid() throws Exception {
        WelcomeVideoActivity video = Robolectric.buildActivity(WelcomeVideoActivity.class).setup().get();
        video.findViewById(R.id.skip_button).performClick();
        WelcomeActivity welcome = next(video, WelcomeActivity.class);
        welcome.findViewById(R.id.privacy_policy_link).performClick();
        // Only the opened URI is checked; the link starts a view of the privacy policy URL.
        assertEquals(Uri.parse(app().getString(R.string.privacy_policy_url)), shadowOf(welcome).getNextStartedActivity().getData());
        welcome.findViewById(R.id.eula_link).performClick();
        assertEquals(Uri.parse(app().getString(R.string.eula_reminder_url)), shadowOf(welcome).getNextStartedActivity().getData());
        // The terms button stays disabled until the checkbox is ticked.
        assertFalse(welcome.termsDialog.binding.button.isEnabled());
        welcome.termsDialog.binding.checkBox.setChecked(true);
        welcome.termsDialog.binding.button.performClick();
        next(welcome, PhoneNumberActivity.class);

        String national = "40555" + nextPhone++;
        VerificationActivity verification = enterNumber(national);
        // Started before verification so background work queued at sign-in, such as the device
        // registration checked below, actually runs.
        SyncWorkersTest.startWorkManager(app());
        // A device has a user-visible name; the host leaves it unset.
        Settings.Global.putString(app().getContentResolver(), Settings.Global.DEVICE_NAME, "Anna's phone");
        verify(verification, national);
        assertTrue(store().hasCredentials());
        // The signed-in device is registered for pushes.
        waitFor(() -> app().appComponent.backendApiProvider.get().getDevices().blockingGet().devices.size() == 1);
        assertEquals("+358" + national, PhoneNumberUtil.getInstance().format(store().getPhone(), PhoneNumberFormat.E164));

        NameActivity name = next(verification, NameActivity.class);
        assertFalse(name.nextButton.isEnabled());
        type(name, R.id.name_input, "  Anna ");
        name.nextButton.performClick();
        waitFor(name::isFinishing);
        assertEquals("Anna", store().name());

        SyncContactsActivity sync = next(name, SyncContactsActivity.class);
        // The sync screen greets the user by the name just stored.
        assertTrue(shows(sync.getWindow().getDecorView(), app().getString(R.string.sync_contacts_text, "Anna")));
        sync.findViewById(R.id.step_button).performClick();
        // The permission is granted after the tap and before FriendActivity is built, so that
        // screen finds contacts access already held.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        FriendActivity friends = next(sync, FriendActivity.class);
        // During sign-up the friend list does not include the user themselves.
        assertFalse(friends.includeSelf);
        friends.nextButton.performClick();
        AccountCreatedScreen created = next(friends, AccountCreatedScreen.class);
        created.findViewById(R.id.step_button).performClick();
        assertTrue(created.isFinishing());
        PreAvatarActivity preAvatar = next(created, PreAvatarActivity.class);
        preAvatar.findViewById(R.id.step_button).performClick();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // Started again before the avatar step so the upload worker queued after the photo runs.
        SyncWorkersTest.startWorkManager(app());
        ProfilePhotoActivity avatar = next(preAvatar, ProfilePhotoActivity.class);
        // The host has no camera: the photo comes to the screen's picture callback as a camera gives it.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 64×64 blank bitmap compressed at quality 90 gives a small valid JPEG.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The camera argument is null; the screen receives only the JPEG bytes, as a camera would
        // hand them over.
        avatar.pictureCallbacks.onPictureTaken(jpeg.toByteArray(), null);
        // The camera preview is hidden once the photo has been taken.
        waitFor(() -> avatar.binding.previewContainer.getVisibility() == View.GONE);
        // The confirm step shows the photo just taken, not the placeholder.
        waitFor(() -> ProfilePhotoActivityTest.shows(avatar.binding.avatar, 1024));
        avatar.binding.takePictureButton.performClick();
        next(avatar, AvatarGridActivity.class);
        assertTrue(avatar.isFinishing());
        // The upload runs as background work: the backend gets the avatar.
        String user = backend.baseUrl() + "user/" + store().id() + "/avatar";
        // Polls until the background upload has finished and the backend serves the avatar.
        waitFor(() -> status(user) == 200);
    }

    /**
     * Returns the HTTP status of an authenticated GET. IOException becomes AssertionError so the
     * method can run inside waitFor's lambda; any non-200 status simply keeps the wait going.
     */
    private int status(String url) {
        try {
            HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
            get.setRequestProperty("Authorization", "Bearer " + store().getSessionToken());
            return get.getResponseCode();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void existingAccount_isSignedInAgainAndGoesStraightHome() throws Exception {
        // The same number is signed in twice: first as a new account, then after the store is
        // cleared.
        String national = "40555" + nextPhone++;
        VerificationActivity first = enterNumber(national);
        verify(first, national);
        NameActivity name = next(first, NameActivity.class);
        type(name, R.id.name_input, "Ben");
        name.nextButton.performClick();
        waitFor(name::isFinishing);
        // Clearing the store leaves the device as if freshly installed while the account stays on
        // the backend.
        store().clear();

        VerificationActivity again = enterNumber(national);
        verify(again, national);
        // A known account skips the name and onboarding screens and goes to the avatar grid.
        assertEquals(AvatarGridActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(store().hasCredentials());
        // The name comes back from the backend, since the cleared store no longer had it.
        assertEquals("Ben", store().name());
        assertEquals(Boolean.TRUE, store().getUserExistence());
    }

    @Test
    public void refusedName_keepsTheUserOnTheNameScreen() throws Exception {
        String national = "40555" + nextPhone++;
        VerificationActivity verification = enterNumber(national);
        verify(verification, national);
        NameActivity name = next(verification, NameActivity.class);
        // A revoked refresh token plus expired sessions make the name request fail during the
        // token refresh.
        store().setRefreshToken("revoked");
        backend.expireSessionTokens();
        type(name, R.id.name_input, "Cleo");
        name.nextButton.performClick();
        // The button becomes usable again once the failed request has returned.
        waitFor(name.nextButton::isEnabled);
        assertFalse(name.isFinishing());
        assertNull(shadowOf(name).getNextStartedActivity());
        assertTrue(shows(name.getWindow().getDecorView(), app().getString(R.string.generic_error)));
        // The refused name was never written to the store.
        assertFalse("Cleo".equals(store().name()));
    }

    /**
     * Depth-first search of a view tree for a TextView whose text equals the given string exactly;
     * hints and other view types are not compared.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void wrongCode_isShown_andAResentCodeReadFromTheSmsSignsIn() throws Exception {
        String national = "40555" + nextPhone++;
        VerificationActivity verification = enterNumber(national);
        waitFor(() -> verification.registration != null);
        int code = backend.verificationCode("+358" + national);
        // Sends a code that is certainly wrong: code + 1, with 9999 wrapping to 1000 to stay four
        // digits, so 1234 becomes 1235.
        verification.binding.codeInput.setText(String.valueOf(code == 9999 ? 1000 : code + 1));
        verification.binding.verifyButton.performClick();
        waitFor(() -> verification.binding.codeInput.getError() != null);
        assertEquals(app().getString(R.string.verification_wrong_code), verification.binding.codeInput.getError().toString());
        // After a wrong code the user can try again: the button is enabled and nothing is stored.
        assertTrue(verification.binding.verifyButton.isEnabled());
        assertFalse(store().hasCredentials());

        verification.binding.resendButton.performClick();
        // The resend confirmation dialog that the tap just opened.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        Spanned text = (Spanned) dialog.getContentView().getText();
        // The enlarged part of the dialog text is its first RelativeSizeSpan, which must cover
        // exactly the number being verified.
        RelativeSizeSpan big = text.getSpans(0, text.length(), RelativeSizeSpan.class)[0];
        assertEquals(verification.phoneNumber, text.subSequence(text.getSpanStart(big), text.getSpanEnd(big)).toString());
        // Confirming resends the code request to the backend.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> verification.registration != null);
        // Play services, which reads the SMS, holds the retriever's send permission.
        shadowOf(app()).grantPermissions(VerificationActivity.SMS_RETRIEVER_PERMISSION);
        // The broadcast carries the SMS text with the current code inside other words, so the
        // screen must pick the code out of the message.
        app().sendBroadcast(new Intent(VerificationActivity.SMS_RETRIEVED_ACTION).putExtra(VerificationActivity.EXTRA_SMS_MESSAGE,
                "Your code is " + backend.verificationCode("+358" + national) + ". Do not share it."));
        waitFor(verification::isFinishing);
        assertTrue(store().hasCredentials());
        // A new account goes on to the name screen after verification.
        assertEquals(NameActivity.class.getName(), shadowOf(verification).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editNumber_andResendDialogsEdit_goBackToThePhoneNumber() throws Exception {
        VerificationActivity verification = enterNumber("40555" + nextPhone++);
        // Editing the number finishes verification, returning to the phone number screen.
        verification.binding.editNumberButton.performClick();
        assertTrue(verification.isFinishing());

        VerificationActivity again = enterNumber("40555" + nextPhone++);
        again.binding.resendButton.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void phoneNumber_startsWithTheSimCountry_refusesAnInvalidNumber_andTakesALocalOne() {
        // With a Finnish SIM the screen starts on Finland and +358 before the user picks anything.
        shadowOf(app().getSystemService(TelephonyManager.class)).setSimCountryIso("fi");
        PhoneNumberActivity phone = Robolectric.buildActivity(PhoneNumberActivity.class).setup().get();
        assertEquals("+358", phone.countryCodeInput.getText().toString());
        assertEquals("Finland", phone.countryPickerText.getText().toString());

        phone.countryPickerText.performClick();
        // The country list is the first RecyclerView found in the dialog's window.
        RecyclerView list = find((ViewGroup) phone.countryDialog.getWindow().getDecorView());
        // Robolectric does not lay out the dialog on its own; without this measure and layout no
        // view holders exist and the lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Row at position 1 and the country the adapter holds there; tapping it must close the
        // dialog and fill in that country's name and code.
        CountryAdapter.CountryViewHolder row = (CountryAdapter.CountryViewHolder) list.findViewHolderForAdapterPosition(1);
        Country picked = ((CountryAdapter) list.getAdapter()).countries.get(1);
        row.rootView.performClick();
        assertFalse(phone.countryDialog.isShowing());
        assertEquals(picked.name, phone.countryPickerText.getText().toString());
        assertEquals("+" + picked.dialCode, phone.countryCodeInput.getText().toString());

        type(phone, R.id.country_code_input, "358");
        // Two digits are not a valid Finnish number: the field shows the error and no screen is
        // started.
        type(phone, R.id.phone_number_input, "12");
        phone.findViewById(R.id.next_button).performClick();
        assertEquals(app().getString(R.string.phone_number_invalid), phone.numberInput.getError().toString());
        assertNull(shadowOf(phone).getNextStartedActivity());

        // As written at home: the trunk 0, spaces and a dash.
        type(phone, R.id.phone_number_input, "040 555-2999");
        phone.findViewById(R.id.next_button).performClick();
        assertEquals("+358405552999", shadowOf(phone).getNextStartedActivity().getStringExtra(VerificationActivity.EXTRA_PHONE_NUMBER));
    }

    /**
     * Depth-first; returns the first RecyclerView found, or null when the group contains none.
     */
    private static RecyclerView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            RecyclerView found = child instanceof RecyclerView ? (RecyclerView) child
                    : child instanceof ViewGroup ? find((ViewGroup) child) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Dexter's request screen, started from `from`, answered "deny" (the user may be asked again). */
    private void deny(Activity from, String permission) {
        // Marks the permission as one that may still be asked again, so the denial is not treated
        // as permanent.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        // Dexter's request screen, built from the intent the screen under test started.
        DexterActivity system = Robolectric.buildActivity(DexterActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The denial is delivered under the request code of the last permission request.
        system.onRequestPermissionsResult(shadowOf(system).getLastRequestedPermission().requestCode,
                new String[] {permission}, new int[] {PackageManager.PERMISSION_DENIED});
        // Runs the pending main-thread work so Dexter's denial callback reaches the screen before
        // the test looks for the next activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deniedContactsAndCamera_leadToTheirScreens_whichGoOnWithSignUp() {
        // next_intent names the screen that sign-up continues with after this one.
        Intent intent = new Intent(app(), FriendActivity.class).putExtra("next_intent", new Intent(app(), AccountCreatedScreen.class));
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class, intent).setup().get();
        deny(friends, Manifest.permission.READ_CONTACTS);
        DenySyncContactsActivity contacts = next(friends, DenySyncContactsActivity.class);
        contacts.findViewById(R.id.step_button).performClick();
        next(contacts, AccountCreatedScreen.class);
        assertTrue(contacts.isFinishing());

        intent = new Intent(app(), ProfilePhotoActivity.class).putExtra("next_intent", new Intent(app(), AvatarGridActivity.class));
        ProfilePhotoActivity avatar = Robolectric.buildActivity(ProfilePhotoActivity.class, intent).setup().get();
        // The explanation dialog's OK button is what triggers the camera permission request.
        avatar.dialog.getCustomView().findViewById(R.id.permission_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        deny(avatar, Manifest.permission.CAMERA);
        DenyCameraActivity camera = next(avatar, DenyCameraActivity.class);
        // The avatar screen finishes when it hands over to the denied-camera screen.
        assertTrue(avatar.isFinishing());
        camera.findViewById(R.id.step_button).performClick();
        // The denied-camera screen continues to the screen named in the avatar screen's
        // next_intent.
        assertEquals(AvatarGridActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        assertTrue(camera.isFinishing());
    }
}
