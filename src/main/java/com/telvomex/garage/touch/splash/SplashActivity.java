package com.telvomex.garage.touch.splash;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;

import unnamed.ConversationStore;
import unnamed.NetworkAwareActivity;
import unnamed.SplashCancelListener;
import unnamed.SwitchRunnable;
import unnamed.WindowInsetsHelper;

/**
 * Full-screen splash screen that moves on by itself only after its check in onResume reports
 * nothing displayed.
 */
public final class SplashActivity extends NetworkAwareActivity {
    public static final int DEFAULT_FLAG = 0;

    /** The signed-in identity: decides between the avatar grid and the welcome video. */
    public ConversationStore conversationStore;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onResume() {
        super.onResume();
        GoogleApiAvailability checker = GoogleApiAvailability.getInstance();
        int status = checker.isGooglePlayServicesAvailable(this);
        // The error dialog is shown for the status with a SplashCancelListener, and whether it was
        // shown decides whether this screen schedules its own exit.
        boolean resultDisplayed = checker.showErrorDialogFragment(this, status, 0, new SplashCancelListener(this));
        if (!resultDisplayed) {
            // SwitchRunnable (case 3) is posted only when no dialog was shown, 1500 ms
            // later on the main looper. Otherwise nothing is scheduled here.
            mainHandler.postDelayed(new SwitchRunnable(this, 3), 1500L);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowInsetsHelper.apply(this);
        // SystemUiFlags: FULLSCREEN|HIDE_NAVIGATION|IMMERSIVE_STICKY|LAYOUT_STABLE
        getWindow().getDecorView().setSystemUiVisibility(0x1106);

        // layoutInDisplayCutoutMode exists only from API 28, so older devices get just the system
        // UI flags.
        if (Build.VERSION.SDK_INT >= 28) {
            // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            getWindow().getAttributes().layoutInDisplayCutoutMode = 1;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        mainHandler.removeCallbacksAndMessages(null);
    }
}
