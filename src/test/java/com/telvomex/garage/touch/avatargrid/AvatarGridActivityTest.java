/*
 * Tests for the home avatar grid: it lists the conversations from the backend, opens each screen
 * from its cells, asks for a changed privacy policy, shows and hides the ending-subscription
 * banner, and shows the notifications notice once. The last test covers the welcome screen's terms
 * dialog instead. Each test signs a user in through the FriendsHost helpers, starts the grid with
 * Robolectric, and waits with waitFor until background work has filled the adapter or shown a
 * dialog. The cell and next helpers do the layout and the intent checks for every test, and cell
 * is public so other tests can reuse it.
 */
package com.telvomex.garage.touch.avatargrid;

import static com.telvomex.garage.touch.friends.FriendsHost.newPhone;
import static com.telvomex.garage.touch.friends.FriendsHost.register;
import static com.telvomex.garage.touch.friends.FriendsHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.card.friend.FriendCardActivity;
import com.telvomex.garage.touch.card.group.GroupCardActivity;
import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;
import com.telvomex.garage.touch.conversation.recycler.SubscriptionInfoView;
import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;
import com.telvomex.garage.touch.friends.FriendActivity;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.profile.ProfileActivity;
import com.telvomex.garage.touch.remote.apis.UserApi;
import com.telvomex.garage.touch.remote.json.AddNumbersJson;
import com.telvomex.garage.touch.remote.json.CreateGroupJson;
import com.telvomex.garage.touch.signup.PhoneNumberActivity;
import com.telvomex.garage.touch.signup.WelcomeActivity;

import java.time.Instant;
import java.util.Collections;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.AnalyticsTracker;
import unnamed.SessionHolder;
import unnamed.SubscriptionEndItem;
import unnamed.SubscriptionStatus;

/** The avatar grid (home) shows the conversations, opens them and the profile, and asks for the policy update. */
public class AvatarGridActivityTest extends AppTestBase {
    @Before
    public void online() {
        // The host is online, so the grid's sync work (network constraint) runs.
        online(app());
        // A fixed past revision, earlier than any acceptance made during a test, so the policy
        // dialog stays away unless a test moves the revision forward.
        backend.ppRevision = Instant.parse("2020-01-01T00:00:00Z");
    }

    /**
     * setup() runs create, start and resume, so the grid's sync on creation has already begun when
     * this returns.
     */
    private static AvatarGridActivity startGrid() {
        return Robolectric.buildActivity(AvatarGridActivity.class).setup().get();
    }

    /** The laid-out cell of the given view type (1 one-on-one, 2 group, 4 the title row), null until it shows. */
    public static View cell(AvatarGridActivity grid, int type) {
        // A RecyclerView has no children until it is measured and laid out, so each call lays it
        // out at a fixed 1080 by 1920 before searching.
        RecyclerView list = grid.binding.recycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only the rows that fit in the laid-out height become children, so a type further down
        // the list gives null, and the first matching child wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == type) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static Intent next(AvatarGridActivity grid, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls check the
        // started screens in the order they were started. If nothing was started the intent is
        // null and the next line throws.
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The phone's contacts provider: it refuses a caller without READ_CONTACTS, as a device's does. */
    public static final class RefusingContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Without the permission the query throws, as on a device; with it the provider
            // answers with an empty cursor of the asked columns.
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Permission Denial: requires " + Manifest.permission.READ_CONTACTS);
            }
            return new MatrixCursor(projection);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void conversationsShowAsAvatars_andOpen() throws Exception {
        // The user refused the contacts at sign-up: the conversations sync all the same.
        Robolectric.setupContentProvider(RefusingContacts.class, ContactsContract.AUTHORITY);
        signIn(app(), backend);
        String benPhone = newPhone();
        register(app(), backend, benPhone);
        // The private conversation's id, kept to match against the extra that the one-on-one cell
        // passes.
        int privateId = app().appComponent.contactApiProvider.get()
                .inviteContacts(new AddNumbersJson(Collections.singletonList(benPhone), true)).blockingGet()
                .contactJsonList.get(0).conversationId;
        // Makes the group's creation time strictly later than the private conversation's, so the
        // newest-first order asserted below is deterministic.
        Thread.sleep(5);
        app().appComponent.groupApiProvider.get()
                .createGroup(new CreateGroupJson(Collections.singletonList(benPhone), "Hikers")).blockingGet();

        // The grid syncs the conversations when it is created.
        AvatarGridActivity grid = startGrid();
        // Two session items: the private conversation and the group. Other item kinds, such as the
        // title row, are filtered out.
        waitFor(() -> grid.adapter.items.stream().filter(item -> item instanceof SessionHolder).count() == 2);

        // Newest first: the group was made last.
        assertEquals(2, grid.adapter.items.stream().filter(item -> item instanceof SessionHolder)
                .map(item -> ((SessionHolder) item).handle.getType()).findFirst().get().intValue());
        View group = cell(grid, 2);
        assertEquals("Hikers", ((TextView) group.findViewById(R.id.group_name)).getText().toString());
        // A one-on-one cell shows the friend (by number: no name was given), not the user.
        assertEquals(benPhone, ((TextView) cell(grid, 1).findViewById(R.id.name)).getText().toString().replace(" ", ""));
        cell(grid, 1).performClick();
        // A tap opens the private conversation with the "CONVERSATION_ID" extra, while the long
        // press below uses the lower-case "conversation_id" key.
        assertEquals(String.valueOf(privateId), next(grid, PrivateConversationActivity.class).getStringExtra("CONVERSATION_ID"));
        cell(grid, 1).performLongClick();
        assertEquals(String.valueOf(privateId), next(grid, FriendCardActivity.class).getStringExtra("conversation_id"));
        group.performClick();
        next(grid, GroupConversationActivity.class);
        group.performLongClick();
        next(grid, GroupCardActivity.class);
        grid.binding.plusIcon.performClick();
        next(grid, FriendActivity.class);
        // Type 4 is the title row, which carries the profile button.
        cell(grid, 4).findViewById(R.id.profile_button).performClick();
        next(grid, ProfileActivity.class);
    }

    @Test
    public void privacyPolicyUpdate_isAskedUntilAccepted() throws Exception {
        signIn(app(), backend);
        UserApi users = app().appComponent.userApiProvider.get();
        // The acceptance that sign-up stored; the final check requires a strictly later one.
        DateTime signUpAcceptance = users.getUserSettings().blockingGet().getPrivacyPolicyAcceptanceTimestamp();
        // The policy changed after the user accepted it at sign-up.
        Thread.sleep(5);
        // A revision later than that acceptance, so the grid must ask again.
        backend.ppRevision = Instant.now();
        AvatarGridActivity grid = startGrid();
        // The dialog comes from asynchronous work, so the test waits until it is both created and
        // showing.
        waitFor(() -> grid.alertDialog != null && grid.alertDialog.isShowing());

        grid.privacyPolicyDialog.findViewById(R.id.privacy_policy_update_button).performClick();
        assertFalse(grid.alertDialog.isShowing());
        // The tap must reach the backend as a new acceptance timestamp, not just close the dialog.
        waitFor(() -> users.getUserSettings().blockingGet().getPrivacyPolicyAcceptanceTimestamp().isAfter(signUpAcceptance));

        // Accepted: the next start does not ask again.
        AvatarGridActivity again = startGrid();
        // Gives background work about a second (50 × 20 ms) to create a dialog while the main
        // looper keeps running posted tasks. A null alertDialog then shows none was created.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(again.alertDialog);
    }

    private static boolean banner(AvatarGridActivity grid) {
        return grid.adapter.items.stream().anyMatch(item -> item instanceof SubscriptionEndItem);
    }

    @Test
    public void endingSubscription_bannerOpensPremium_untilClosed() throws Exception {
        signIn(app(), backend);
        // Stores CANCELLED locally before the grid starts, so the grid reads it as an ending
        // subscription.
        new AnalyticsTracker(app()).saveStatus(SubscriptionStatus.CANCELLED).blockingAwait();
        // Offline, so the grid's subscription check waits and the stored status stays CANCELLED.
        ConnectivityManager net = app().getSystemService(ConnectivityManager.class);
        // Empty network capabilities leave the host with no usable network, so network-constrained
        // work cannot refresh the status.
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        AvatarGridActivity grid = startGrid();
        waitFor(() -> banner(grid));

        // Type 5 is the banner's cell.
        SubscriptionInfoView info = cell(grid, 5).findViewById(R.id.subscription_info);
        info.infoText.performClick();
        next(grid, PremiumFeatureActivity.class);
        info.closeButton.performClick();
        // Closing removes the banner item from the adapter.
        waitFor(() -> !banner(grid));

        // Closed once, it stays away.
        AvatarGridActivity again = startGrid();
        // Waits for the items first; otherwise the absence check could pass on a list that is
        // still empty.
        waitFor(() -> !again.adapter.items.isEmpty());
        assertFalse(banner(again));
    }

    @Test
    public void notificationsNotice_isShownUntilOk() throws Exception {
        signIn(app(), backend);
        startGrid();
        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The first start shows the notice with this title.
        assertEquals(app().getString(R.string.notification_dialog_title), notice.getTitleView().getText().toString());
        notice.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(notice.isShowing());

        startGrid();
        // The second start shows no new dialog, so the latest dialog is still the one already
        // dismissed.
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void termsDialog_agreesOnlyWhileChecked() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Checking then unchecking tests that the button turns off again, not only that it starts
        // off.
        welcome.termsDialog.binding.checkBox.setChecked(true);
        welcome.termsDialog.binding.checkBox.setChecked(false);
        assertFalse(welcome.termsDialog.binding.button.isEnabled());
        welcome.termsDialog.binding.button.performClick();
        // A click on the disabled button starts nothing.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        welcome.termsDialog.binding.checkBox.setChecked(true);
        welcome.termsDialog.binding.button.performClick();
        assertEquals(PhoneNumberActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
