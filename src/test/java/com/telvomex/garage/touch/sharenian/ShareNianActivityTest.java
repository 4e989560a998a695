package com.telvomex.garage.touch.sharenian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.profile.ProfileActivity;
import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.Pin;
import com.telvomex.garage.touch.remote.Token;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.ConversationStore;

/** Job 16: from the profile, the share screen hands the invite to the system share sheet. */
public class ShareNianActivityTest extends AppTestBase {

    @Test
    public void shareButton_opensTheShareSheetWithTheInvite() throws Exception {
        // Signed in as sign-up leaves it: the backend's token kept in the identity store.
        BackendClient client = app().appComponent.backendClientProvider.get();
        PhoneNumber phone = PhoneNumberUtil.getInstance().parse("+358405553001", "");
        Pin pin = client.requestRegistration(phone).blockingGet();
        Token token = client.register(phone, pin.merge(Pin.create(Pin.TYPE_SMS, backend.verificationCode("+358405553001")))).blockingGet();
        ConversationStore store = app().appComponent.identityStorageProvider.get();
        store.setId(token.clientId());
        store.setSessionToken(token.token());
        store.setRefreshToken(token.refreshToken());
        store.setName("Anna");
        store.setAvatarUri(token.avatar());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> profile.adapter.items.stream().anyMatch(item -> item.titleRes == R.string.share_nian));
        int row = -1;
        for (int i = 0; i < profile.adapter.items.size(); i++) {
            if (profile.adapter.items.get(i).titleRes == R.string.share_nian) row = i;
        }
        profile.binding.profileRecycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        profile.binding.profileRecycler.layout(0, 0, 480, 1600);
        profile.binding.profileRecycler.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(ShareNianActivity.class.getName(), open.getComponent().getClassName());

        ShareNianActivity share = Robolectric.buildActivity(ShareNianActivity.class, open).setup().get();
        share.findViewById(R.id.share_nian_button).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(share.getString(R.string.share_nian), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Send me video messages: https://example.com/download", send.getStringExtra(Intent.EXTRA_TEXT));

        share.onSupportNavigateUp();
        assertTrue(share.isFinishing());
    }
}
