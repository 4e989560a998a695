/*
 * Drives SplashActivity under Robolectric and checks which screen it starts. With no stored
 * session it starts WelcomeVideoActivity, whose completion listener then opens WelcomeActivity.
 * With a session token and id stored, it starts AvatarGridActivity. The startSplash helper sets
 * the splash up, advances the main looper's clock and returns the intent the splash started, so
 * the tests that use it need the move to happen within 1500 ms.
 */
package com.telvomex.garage.touch.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.telvomex.garage.touch.App;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.signup.WelcomeActivity;
import com.telvomex.garage.touch.signup.WelcomeVideoActivity;

import java.io.InputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/** The program starts (App builds its graph), the splash moves on by itself, as does the welcome video. */
public class SplashActivityTest extends AppTestBase {
    private Intent startSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the main looper's tasks that fall due within 1.5 s of virtual time, so a move the
        // splash posts with a delay fires without a real wait. A longer delay would leave
        // isFinishing false and fail the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.get().isFinishing());
        // getNextStartedActivity takes the oldest started intent off the shadow's queue, so a
        // later call returns the next intent or null.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println("The program started and landed on " + next.getComponent().getClassName());
        return next;
    }

    @Test
    public void withoutSessionGoesToWelcomeVideo_whichPlaysAndMovesOn() throws Exception {
        assertTrue(app() instanceof App);
        Intent next = startSplash();
        assertEquals(WelcomeVideoActivity.class.getName(), next.getComponent().getClassName());
        // The activity is built with the intent the splash sent, so it receives what it would get
        // at run time.
        WelcomeVideoActivity video = Robolectric.buildActivity(WelcomeVideoActivity.class, next).setup().get();
        // The clip plays (the host decodes no video: its player only keeps the state and listeners).
        ShadowVideoView player = shadowOf(video.videoView);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Opens the URI the video view was given through the app's content resolver and reads one
        // byte, which shows the clip resolves to readable, non-empty content.
        try (InputStream clip = app().getContentResolver().openInputStream(Uri.parse(player.getVideoURIString()))) {
            assertTrue(clip.read() != -1);
        }
        // At its end the player calls the completion listener: on to the welcome screen.
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
        assertTrue(video.isFinishing());
    }

    @Test
    public void leftAndReturnedToBeforeItMovesOn_startsTheNextScreenOnce() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // A pause and a resume happen before the delay runs out. The two reads below then require
        // exactly one started intent, so the resume must not queue a second start.
        splash.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(WelcomeVideoActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        // Null here means the queue held only the one intent taken on the line above.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void withStoredSessionGoesToAvatarGrid() {
        App app = app();
        // Both the token and the id are stored before the splash is built, because the splash
        // reads them when it picks the next screen.
        app.appComponent.identityStorageProvider.get().setSessionToken("session");
        app.appComponent.identityStorageProvider.get().setId("user-1");
        assertEquals(AvatarGridActivity.class.getName(), startSplash().getComponent().getClassName());
    }
}
