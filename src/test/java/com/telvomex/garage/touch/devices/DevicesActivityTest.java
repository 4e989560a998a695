/*
 * Registers three push tokens for one account and syncs it. It then checks that the devices screen
 * lists every device except the one holding this phone's token, and that a tap followed by a
 * confirm logs a device out. The names helper reads the adapter's items, so the waits compare data
 * rather than views. The last check asks the backend's device list directly.
 */
package com.telvomex.garage.touch.devices;

import static com.telvomex.garage.touch.friends.FriendsHost.signIn;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.ShadowFirebaseMessaging;
import com.telvomex.garage.touch.remote.BackendClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LinkedAccount;

/** The devices screen lists the account's other devices and logs one out. */
public class DevicesActivityTest extends AppTestBase {
    /**
     * Names in adapter order, so the waits below also check the order.
     */
    private static List<String> names(DevicesActivity activity) {
        List<String> names = new ArrayList<>();
        for (LinkedAccount account : activity.adapter.items) {
            names.add(account.getName());
        }
        return names;
    }

    @Test
    public void otherDevicesAreListed_andOneIsLoggedOut() throws Exception {
        online(app());
        signIn(app(), backend);
        BackendClient client = app().appComponent.backendClientProvider.get();
        client.registerNotifications("tablet-token", "Tablet").blockingGet();
        client.registerNotifications("old-phone-token", "Old phone").blockingGet();
        // ShadowFirebaseMessaging.TOKEN is the token this device reports. "This phone" is
        // therefore the one left out of the list.
        client.registerNotifications(ShadowFirebaseMessaging.TOKEN, "This phone").blockingGet();
        // The account's devices changed (a push says so): the program syncs them.
        app().appComponent.accountProvider.get().sync(8);

        DevicesActivity activity = Robolectric.buildActivity(DevicesActivity.class).setup().get();
        // Tablet and Old phone appear in the order they were registered.
        waitFor(() -> names(activity).equals(List.of("Tablet", "Old phone")));

        RecyclerView list = activity.binding.devicesRecycler;
        // Exact measure specs give the rows a real size, so each row has a child view to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Child 0 is the first row, the Tablet.
        View tablet = list.getChildAt(0);
        assertEquals("Tablet", ((ProfileListAdapter.ProfileViewHolder) list.getChildViewHolder(tablet)).titleView.getText().toString());
        tablet.performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The positive action confirms the logout.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        // The list drops the logged-out Tablet.
        waitFor(() -> names(activity).equals(List.of("Old phone")));
        // Logged out on the server too: this phone and the old one are left.
        assertEquals(2, app().appComponent.backendApiProvider.get().getDevices().blockingGet().devices().size());
    }
}
