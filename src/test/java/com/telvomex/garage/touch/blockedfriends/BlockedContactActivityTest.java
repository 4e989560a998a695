/*
 * Tests the blocked-contacts path end to end. A friend in the address book is blocked through the
 * conversation repository, the privacy settings open the blocked list, and its unblock button
 * empties the list and clears the block on the backend. The friend's stored name must appear, so
 * addressBook runs before befriend.
 */
package com.telvomex.garage.touch.blockedfriends;

import static com.telvomex.garage.touch.friends.FriendsHost.addressBook;
import static com.telvomex.garage.touch.friends.FriendsHost.befriend;
import static com.telvomex.garage.touch.friends.FriendsHost.newPhone;
import static com.telvomex.garage.touch.friends.FriendsHost.register;
import static com.telvomex.garage.touch.friends.FriendsHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.profile.settings.BaseSettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.ResourceItem;
import unnamed.Section;

/** Settings open the blocked contacts; unblocking one empties the list and reaches the backend. */
public class BlockedContactActivityTest extends AppTestBase {
    @Test
    public void blockedContactIsListed_andUnblocked() throws Exception {
        signIn(app(), backend);
        String phone = newPhone();
        register(app(), backend, phone);
        addressBook("Ben Brook", phone);
        // befriend gives the private conversation's id, which is used both for blocking and for
        // the final backend check.
        String conversationId = befriend(app(), phone);
        app().appComponent.conversationRepositoryProvider.get().blockConversation(conversationId, true).blockingAwait();

        // The settings screen picks its section by the enum's ordinal.
        Intent intent = new Intent(app(), BaseSettingsActivity.class).putExtra("bundle_settings", Section.PRIVACY_SECURITY.ordinal());
        BaseSettingsActivity settings = Robolectric.buildActivity(BaseSettingsActivity.class, intent).setup().get();
        settings.onItemClick(new ResourceItem(R.string.settings_blocked_contacts));
        // peek leaves the intent queued, so the get on the next line still returns it.
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(BlockedContactActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<BlockedContactActivity> controller = Robolectric.buildActivity(BlockedContactActivity.class, next).setup();
        BlockedContactActivity blocked = controller.get();
        // One row: the single blocked friend.
        waitFor(() -> blocked.binding.blockedRecycler.getChildCount() == 1);
        TextView name = blocked.binding.blockedRecycler.getChildAt(0).findViewById(R.id.name);
        assertEquals("Ben Brook", name.getText().toString());

        blocked.binding.blockedRecycler.getChildAt(0).findViewById(R.id.unblock_friend).performClick();
        waitFor(() -> blocked.adapter.getItemCount() == 0);
        // The unblock must reach the backend, not only leave the local list.
        assertFalse(app().appComponent.conversationApiProvider.get().getConversation(conversationId).blockingGet().isBlocked);
        // Runs the rest of the lifecycle so the screen's work ends with the test.
        controller.pause().stop().destroy();
    }
}
