package com.telvomex.garage.touch.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telvomex.garage.touch.App;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.signup.WelcomeVideoActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the program starts (App builds its graph), the splash moves on by itself. */
public class SplashActivityTest extends AppTestBase {
    private Intent startSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println("The program started and landed on " + next.getComponent().getClassName());
        return next;
    }

    @Test
    public void withoutSessionGoesToWelcomeVideo() {
        assertTrue(app() instanceof App);
        assertEquals(WelcomeVideoActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void withStoredSessionGoesToAvatarGrid() {
        App app = app();
        app.appComponent.identityStorageProvider.get().setSessionToken("session");
        app.appComponent.identityStorageProvider.get().setId("user-1");
        assertEquals(AvatarGridActivity.class.getName(), startSplash().getComponent().getClassName());
    }
}
