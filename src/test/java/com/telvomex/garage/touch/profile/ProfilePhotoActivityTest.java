package com.telvomex.garage.touch.profile;

import static com.telvomex.garage.touch.profile.SignedIn.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.work.impl.WorkManagerImpl;

import com.afollestad.materialdialogs.MaterialDialog;
import com.karumi.dexter.DexterActivity;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.remote.exceptions.NotFoundException;
import com.telvomex.garage.touch.sync.SyncWorkersTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.ConversationStore;

/** The profile photo, picked from the gallery or taken, saved (uploaded), then removed. */
public class ProfilePhotoActivityTest extends AppTestBase {
    private ProfilePhotoActivity openFromProfile(ProfileActivity profile) {
        profile.binding.content.avatar.performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfilePhotoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ProfilePhotoActivity.class, next).setup().get();
    }

    /** The view shows a photo at this width (the header's 512 pixels, the photo screen's 1024), not the placeholder. */
    public static boolean shows(ImageView view, int width) {
        // The image loader hands its results over every 200 ms of the host's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Drawable shown = view.getDrawable();
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == width;
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** 200 with a stored photo, 404 (the app's error interceptor throws) without one. */
    private int avatarStatus(String url) throws Exception {
        OkHttpClient http = app().appComponent.retrofitProvider.get();
        try (Response response = http.newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(response.body().bytes().length > 0);
            return response.code();
        } catch (NotFoundException e) {
            return 404;
        }
    }

    @After
    public void stopWork() {
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void pickedPhotoIsSavedAndUploaded_thenRemoved() throws Exception {
        ConversationStore me = signUp(app(), backend, "anna");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        SyncWorkersTest.startWorkManager(app());
        String avatarUrl = me.getAvatarUri().toString();
        assertEquals(404, avatarStatus(avatarUrl));
        // Saved offline, so the upload waits for the network.
        ConnectivityManager net = app().getSystemService(ConnectivityManager.class);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());

        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfilePhotoActivity photo = openFromProfile(profile.get());
        profile.pause().stop();
        photo.binding.uploadFromGalleryButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = File.createTempFile("picked", ".jpg");
        Files.write(picked.toPath(), jpeg());
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The confirm step shows the photo picked, then the one taken instead, before it is saved.
        waitFor(() -> shows(photo.binding.avatar, 1024));
        // The host has no camera: the photo comes to the screen's picture callback as a camera gives it.
        Drawable pickedShown = photo.binding.avatar.getDrawable();
        photo.pictureCallbacks.onPictureTaken(jpeg(), null);
        waitFor(() -> shows(photo.binding.avatar, 1024) && photo.binding.avatar.getDrawable() != pickedShown);

        photo.binding.takePictureButton.performClick();
        assertTrue(photo.isFinishing());
        assertEquals(Uri.fromFile(photo.avatarFile), me.getAvatarUri());
        // The profile shows the photo before the upload.
        profile.restart().resume();
        waitFor(() -> shows(profile.get().binding.content.avatar, 512));
        online(app());
        waitFor(() -> {
            try {
                return avatarStatus(avatarUrl) == 200;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        waitFor(() -> !photo.avatarFile.exists());
        // After a restart (the loader no longer holds the deleted file) the header shows the uploaded photo.
        profile.pause().stop().destroy();
        app().picasso.invalidate(photo.avatarFile);
        ActivityController<ProfileActivity> restarted = Robolectric.buildActivity(ProfileActivity.class).setup();
        waitFor(() -> shows(restarted.get().binding.content.avatar, 512));

        ProfilePhotoActivity again = openFromProfile(restarted.get());
        again.binding.removeAvatarButton.performClick();
        waitFor(again::isFinishing);
        assertEquals(Uri.EMPTY, me.getAvatarUri());
        assertEquals(404, avatarStatus(avatarUrl));
        restarted.pause().stop().restart().resume();
        assertFalse(shows(restarted.get().binding.content.avatar, 512));
    }

    @Test
    public void cameraGrantedFromTheRationale_offersTheGallery_andAMissingCameraIsReported() throws Exception {
        signUp(app(), backend, "bea");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ProfilePhotoActivity photo = openFromProfile(Robolectric.buildActivity(ProfileActivity.class).setup().get());
        // Without the camera permission the rationale shows; its OK asks, and the user grants it.
        photo.dialog.getCustomView().findViewById(R.id.permission_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DexterActivity system = Robolectric.buildActivity(DexterActivity.class, shadowOf(photo).getNextStartedActivity()).setup().get();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        system.onRequestPermissionsResult(shadowOf(system).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        photo.binding.uploadFromGalleryButton.performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(photo).getNextStartedActivityForResult().intent.getAction());
        // The host has no camera: the ready button's capture reports that the camera can't be used.
        photo.binding.takePictureButton.performClick();
        MaterialDialog shown = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.camera_not_available_title), shown.getTitleView().getText().toString());
        assertFalse(photo.isFinishing());
    }
}
