package com.telvomex.garage.touch;

import backend.BackendStandIn;

import com.squareup.picasso.Picasso;
import com.telvomex.garage.touch.remote.BackendUrl;
import com.telvomex.garage.touch.remote.FakeAndroidKeyStore;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.EncryptedCredentialStore;
import unnamed.TagStore;

/**
 * The program as a user starts it: Robolectric creates App from the manifest (App builds the
 * object graph), the host shows Play services as present and has a key store, and the app's base
 * URL points at the backend stand-in on loopback. Robolectric keeps static fields from one test to
 * the next in one process, where a device starts a new process: the process-wide singletons that
 * App sets up are cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowFirebaseMessaging.class})
public abstract class AppTestBase {
    protected static BackendStandIn backend;

    @BeforeClass
    public static void startHost() throws Exception {
        FakeAndroidKeyStore.install();
        backend = BackendStandIn.start(0);
        System.setProperty(BackendUrl.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopHost() {
        backend.close();
        System.clearProperty(BackendUrl.PROPERTY);
    }

    /** Runs the main looper until the app's background work has led to condition (ten seconds at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** The host is online (a validated connection), so work with a network constraint runs. */
    public static void online(App app) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    protected App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    @After
    public void endProcess() throws Exception {
        clear(Picasso.class, "singleton");
        clear(EventBus.class, "defaultInstance");
        // WorkManager is made on first use with App's configuration (its worker factory and graph).
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        clear(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance");
        EncryptedCredentialStore.instance = null;
        TagStore.instance = null;
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
