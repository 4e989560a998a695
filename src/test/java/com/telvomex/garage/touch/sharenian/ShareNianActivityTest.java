/*
 * Signs up "Anna" against the test backend, opens the profile, waits for the share row, taps it
 * and starts the ShareNianActivity that the tap launched, using its intent. The share button must
 * open a system chooser whose title is the share string and whose wrapped intent is a plain-text
 * SEND carrying the invite text. Navigating up must finish the screen.
 */
package com.telvomex.garage.touch.sharenian;

import static com.telvomex.garage.touch.profile.SignedIn.signUp;
import static com.telvomex.garage.touch.profile.SignedIn.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** From the profile, the share screen hands the invite to the system share sheet. */
public class ShareNianActivityTest extends AppTestBase {

    @Test
    public void shareButton_opensTheShareSheetWithTheInvite() throws Exception {
        signUp(app(), backend, "Anna");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The share row is not necessarily in the adapter right after setup, so the test waits
        // until an item with its title appears before tapping.
        waitFor(() -> profile.adapter.items.stream().anyMatch(item -> item.titleRes == R.string.share_nian));
        tapRow(profile.binding.profileRecycler, R.string.share_nian);
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(ShareNianActivity.class.getName(), open.getComponent().getClassName());

        // Built from the captured intent so the screen starts with whatever the profile put into
        // it.
        ShareNianActivity share = Robolectric.buildActivity(ShareNianActivity.class, open).setup().get();
        share.findViewById(R.id.share_nian_button).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(share.getString(R.string.share_nian), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Send me video messages: https://example.com/download", send.getStringExtra(Intent.EXTRA_TEXT));

        share.onSupportNavigateUp();
        assertTrue(share.isFinishing());
    }
}
