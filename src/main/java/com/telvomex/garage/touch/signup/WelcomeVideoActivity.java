package com.telvomex.garage.touch.signup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.telvomex.garage.nian.R;

import unnamed.NetworkAwareActivity;
import unnamed.VideoCompletionListener;
import unnamed.WindowInsetsHelper;

/**
 * First sign-up screen: plays the welcome video, then goes on to the welcome screen. Reached from
 * the splash screen when nobody is signed in, and after a logout or account deletion.
 */
public class WelcomeVideoActivity extends NetworkAwareActivity {
    /** Read (and unused) by VideoCompletionListener, left over from class initialisation. */
    public static final int VIDEO_STATE = 0;
    /** Key of the playback position kept across a configuration change. */
    public static final String KEY_POSITION = "video_position";

    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_video);
        WindowInsetsHelper.apply(this);
        videoView = findViewById(R.id.welcome_video);
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        // A video that cannot be played is skipped rather than blocking sign-up.
        videoView.setOnErrorListener((player, what, extra) -> {
            onVideoFinished();
            return true;
        });
        // The welcome video is the clip in res/raw (a placeholder of one colour).
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.welcome_video));
        if (savedInstanceState != null) {
            videoView.seekTo(savedInstanceState.getInt(KEY_POSITION));
        }
        findViewById(R.id.skip_button).setOnClickListener(view -> onVideoFinished());
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.start();
    }

    @Override
    public void onPause() {
        videoView.pause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_POSITION, videoView.getCurrentPosition());
    }

    /** The video ended or was skipped: on to the welcome screen, without coming back here. */
    public final void onVideoFinished() {
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }
}
