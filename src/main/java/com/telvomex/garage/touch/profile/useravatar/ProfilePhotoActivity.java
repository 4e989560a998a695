/*
 * Lets the user see their current avatar, take a new one with the legacy Camera API on a
 * TextureView preview, or pick one from the gallery. onCreate binds the views and reads the
 * optional next intent and avatar URI. Each onStart checks the camera permission, asking through a
 * rationale dialog and Dexter when needed. Once it is granted, the screen opens straight into
 * capture when a next intent is present, and otherwise shows the avatar in ready mode. A photo
 * goes from takePicture through PictureCallbacks to onPictureData, which writes avatarFile off the
 * main thread and then switches to save mode. The camera field is shared: setupCamera opens it,
 * stopCamera releases it, and onStop always releases it.
 */
package com.telvomex.garage.touch.profile.useravatar;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.common.ui.AspectLayout;
import com.telvomex.garage.touch.common.ui.RoundFrameLayout;
import com.telvomex.garage.touch.signup.DenyCameraActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.afollestad.materialdialogs.MaterialDialog;
import com.karumi.dexter.Dexter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;
import unnamed.ActivityProfilePhotoCaptureBinding;
import unnamed.AvatarUpdater;
import unnamed.AvatarView;
import unnamed.CallbackAdapter;
import unnamed.ClickDispatcher;
import unnamed.MultiClickListener;
import unnamed.ClickRouter;
import unnamed.ConversationStore;
import unnamed.DispatchAction;
import unnamed.DisplayUtils;
import unnamed.ImageTransformation;
import unnamed.NameChangeRefresher;
import unnamed.NetworkAwareActivity;
import unnamed.PermissionCallback;
import unnamed.PermissionDialogs;
import unnamed.PermissionUtils;
import unnamed.ViewClickAction;
import unnamed.WindowInsetsHelper;

public class ProfilePhotoActivity extends NetworkAwareActivity implements AvatarView {
    /**
     * setMode throws for this value instead of choosing a button state.
     */
    public static final int NO_MODE = 0;
    /**
     * Request code for the storage permission asked in pickFromGallery; onRequestPermissionsResult
     * acts only on this code.
     */
    private static final int REQUEST_PICK_IMAGE = 2468;
    /**
     * The lens setupCamera looks for, and switchCamera flips it between front and back. If no
     * camera faces this way, setupCamera falls back to camera id 0.
     */
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Cache file the captured JPEG is written to and loadAvatarPreview reads back. It is set in
     * onCreate.
     */
    public File avatarFile;
    /**
     * Activity to start when this screen is done. When present, the screen opens in capture mode
     * without an up arrow, the skip menu item is shown, and finishAndContinue starts it and
     * finishes the whole affinity.
     */
    public Intent nextIntent;
    /**
     * Starts true, is cleared once the camera permission is held, and is set again when
     * setupCamera cannot query or open the chosen camera.
     */
    public boolean cameraDisabled = true;

    /**
     * Runs onPictureData, so the JPEG is written to disk off the main thread.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final PermissionCallbacks permissionCallbacks = new PermissionCallbacks();
    public final PictureCallbacks pictureCallbacks = new PictureCallbacks();
    public final PreviewSurfaceListener surfaceListener =
            new PreviewSurfaceListener();

    /**
     * Built in onCreate; every later callback reads views through it.
     */
    public ActivityProfilePhotoCaptureBinding binding;
    /**
     * Existing avatar passed in by the caller; may be null. onStart loads it, and
     * finishAndContinue drops it from the image cache.
     */
    public Uri avatarUri;
    public Picasso imageLoader;
    public ConversationStore conversationStore;
    public AvatarUpdater presenter;
    /** The presenter again, under the name the save button's click handler reads. */
    public AvatarUpdater launcher;

    /**
     * The opened camera, or null when none is held. setupCamera assigns it and stopCamera releases
     * and nulls it, so every user checks for null first.
     */
    public Camera camera;
    /**
     * The camera rationale dialog shown by onStart.
     */
    public MaterialDialog dialog;

    public ActivityResultLauncher<String> galleryLauncher;

    // Registers the gallery picker with the activity result registry.
    {
        // The instance initializer runs before onCreate, so the launcher is registered before the
        // activity starts.
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new CallbackAdapter(this, 5));
    }

    /**
     * Dexter listener for the camera request made when the rationale dialog closes.
     */
    public final class PermissionCallbacks extends PermissionCallback {
        /** The activity, for the dialog action that reads it. */
        public final ProfilePhotoActivity this$0 = ProfilePhotoActivity.this;

        /**
         * The body matches the granted branch of onStart, so a change to one belongs in the other
         * too.
         */
        @Override
        public final void onGranted() {
            // As a start with the permission held: the gallery button gets its listener. The
            // camera is only opened here when there is a next intent, in take-photo mode.
            // Otherwise mode 1 shows the ready state over the current avatar.
            cameraDisabled = false;
            binding.uploadFromGalleryButton.setOnClickListener(view -> pickFromGallery());
            if (nextIntent != null) {
                setupCamera();
                setMode(2);
                binding.removeAvatarButton.hide();
            } else {
                binding.toolbarTitle.setText(getString(R.string.your_avatar_header));
                binding.switchCameraButton.setVisibility(View.GONE);
                binding.removeAvatarButton.setOnClickListener(new ViewClickAction(ProfilePhotoActivity.this, 6));
                setMode(1);
            }
        }

        @Override
        public final void onDenied() {
            // Returns false after a permanent denial, so the user is sent to the settings dialog.
            // Otherwise the denial screen is opened and this activity finishes.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                MaterialDialog dialog = PermissionDialogs.settingsDialog(ProfilePhotoActivity.this,
                        Manifest.permission.CAMERA);
                dialog.getBuilder().onPositive(new DispatchAction(this, dialog, 1));
                dialog.show();
            } else {
                final var intent = new Intent(ProfilePhotoActivity.this,
                        DenyCameraActivity.class);
                // Forwarded under the same extra key onCreate reads.
                if (nextIntent != null) intent.putExtra("next_intent", nextIntent);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * One object serves as both the shutter callback and the JPEG callback passed to takePicture.
     */
    public final class PictureCallbacks
            implements Camera.PictureCallback, Camera.ShutterCallback {
        @Override
        public final void onPictureTaken(byte[] data, Camera camera) {
            // Camera callbacks arrive on the thread that opened the camera, which is the main
            // thread here, so the file write is handed to the executor.
            executor.execute(() -> onPictureData(data));
        }

        @Override
        public final void onShutter() {
            runOnUiThread(new NameChangeRefresher(ProfilePhotoActivity.this, 7));
        }
    }

    /**
     * Used only when setupCamera finds the TextureView's surface not yet created: the preview
     * starts once the surface exists.
     */
    public final class PreviewSurfaceListener
            implements TextureView.SurfaceTextureListener {
        @Override
        public final void onSurfaceTextureAvailable(SurfaceTexture surface,
                int width, int height) {
            startPreviewOn(surface);
        }

        @Override
        public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself, after the
            // camera has stopped using it.
            stopCamera();
            return true;
        }

        @Override
        public final void onSurfaceTextureSizeChanged(SurfaceTexture surface,
                int width, int height) {}

        @Override
        public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    /**
     * Opens the camera facing cameraFacing, chooses a preview size, sets the JPEG and display
     * rotations, sizes the preview container, and starts the preview now or when the surface
     * arrives. On any failure it returns with camera unchanged, which is null for every caller
     * that released it first.
     */
    public final void setupCamera() {
        Camera.CameraInfo suitableCameraInfo = new Camera.CameraInfo();

        // Camera id 0 is used when no camera reports the wanted facing.
        int requestedCameraId = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == cameraFacing) {
                requestedCameraId = i;
                break;
            }
        }

        try {
            // A bad id ends setup here, with the camera marked disabled.
            Camera.getCameraInfo(requestedCameraId, suitableCameraInfo);
        } catch (RuntimeException ex) {
            cameraDisabled = true;
            return;
        }

        try {
            // open throws when the camera is busy or absent. The field then keeps its old value,
            // and the null check below ends setup.
            camera = Camera.open(requestedCameraId);
        } catch (RuntimeException ex) {
            cameraDisabled = true;
        }

        if (camera == null) return;

        Camera.Parameters parameters = camera.getParameters();

        // Preview height in pixels; this is 0 if the view has not been laid out yet.
        int height = binding.preview.getHeight();
        double pictureRatio = (double) parameters.getPictureSize().width / parameters.getPictureSize().height;
        // Picks the preview size with the picture's aspect ratio whose height is closest to the view's.
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        // The first supported size is the fallback when no size has exactly the picture's ratio.
        // Example: view height 1000, picture 4000x3000 (ratio 1.333), sizes 1920x1080, 1280x960
        // and 640x480. The start distance is 2000. 1920x1080 is skipped because its ratio differs.
        // 1280x960 gives distance 40 and wins. 640x480 gives 520 and loses. Because of the <=
        // comparison, later sizes win ties.
        Camera.Size previewSize = previewSizes.get(0);
        int bestDistance = Math.abs(height - parameters.getPictureSize().height);
        for (Camera.Size size : previewSizes) {
            if (pictureRatio == (double) size.width / size.height) {
                int distance = Math.abs(height - size.height);
                if (distance <= bestDistance) {
                    previewSize = size;
                    bestDistance = distance;
                }
            }
        }

        final int orientation;
        // JPEG rotation, with r the value from DisplayUtils.rotationDegrees and o the sensor
        // orientation. A front camera uses (r+o)%360 and a back camera uses (o-r)%360, with
        // negative results raised by 360. Example: back camera, o 90, r 270: -180 becomes 180.
        int degrees = (suitableCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ?
                DisplayUtils.rotationDegrees(this) + suitableCameraInfo.orientation :
                (suitableCameraInfo.orientation - DisplayUtils.rotationDegrees(this))) % 360;
        if (degrees >= 0) {
            orientation = degrees;
        } else {
            orientation = degrees + 360;
        }

        final int displayOrientation;
        // For a front camera the product is taken before the modulo, so this is -(r+o)%360,
        // compensating for the mirrored preview. Example: o 270, r 0: -270 becomes 90. A back
        // camera uses the same o-r as the JPEG rotation.
        degrees = (suitableCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ?
                (DisplayUtils.rotationDegrees(this) + suitableCameraInfo.orientation) * -1 % 360 :
                suitableCameraInfo.orientation - DisplayUtils.rotationDegrees(this));
        degrees %= 360;
        if (degrees >= 0) {
            displayOrientation = degrees;
        } else {
            displayOrientation = degrees + 360;
        }

        int rotated = previewSize.width;
        int otherSide = previewSize.height;

        // At 90 or 270 degrees the preview is shown turned, so its sides swap. Example: 1280x960
        // at 90 degrees gives a ratio of 960/1280 = 0.75.
        if (displayOrientation % 180 != 0) {
            int tmp = rotated;
            rotated = otherSide;
            otherSide = tmp;
        }

        float ratio = (float) rotated / otherSide;
        binding.previewContainer.setFillParent(true);
        binding.previewContainer.setAspectRatio(ratio);
        // The parameters are applied before the display orientation is set and before the preview
        // starts.
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        parameters.setRotation(orientation);
        camera.setParameters(parameters);
        camera.setDisplayOrientation(displayOrientation);

        // The TextureView has no surface until it is attached and laid out. In that case the
        // listener starts the preview later.
        SurfaceTexture previewSurface = binding.preview.getSurfaceTexture();
        if (previewSurface == null) {
            binding.preview.setSurfaceTextureListener(surfaceListener);
        } else {
            startPreviewOn(previewSurface);
        }
    }

    /**
     * Shows the freshly written avatarFile with the same request onStart uses for the URI:
     * placeholder, 1024 square centre crop, no fade, and ImageTransformation.
     */
    public final void loadAvatarPreview() {
        binding.avatar.setVisibility(View.VISIBLE);
        // Both the file and the URI entries are dropped so the freshly written avatar file is read
        // again, not served from the loader's cache.
        imageLoader.invalidate(avatarFile);
        imageLoader.invalidate(avatarUri);
        RequestCreator request = imageLoader.load(avatarFile);
        request.placeholder(R.drawable.avatar_camera_placeholder);
        request.resize(1024, 1024);
        request.centerCrop();
        request.noFade();
        request.transform(new ImageTransformation());
        request.into(binding.avatar, null);
    }

    /**
     * The dialog cannot be cancelled and only offers OK; it leaves the camera and mode as they
     * were.
     */
    public final void showCameraUnavailableDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.title(R.string.camera_not_available_title);
        builder.content(R.string.camera_not_available_message);
        builder.positiveText(R.string.action_ok);
        builder.icon(getDrawable(R.drawable.ic_videocam_off_pink_24dp));
        builder.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the content view is set.
        WindowInsetsHelper.apply(this);

        View view = getLayoutInflater()
                .inflate(R.layout.activity_profile_photo_capture, null, false);
        // Binds the layout's views, stopping at the first one that is missing.
        int missingId;
        bind:
        {
            // missingId is updated before each lookup, so a break names the view that was not
            // found in the exception thrown after the block.
            missingId = R.id.avatar;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(view, R.id.avatar);
            if (avatar == null) break bind;
            // The barrier, guidelines and round frame are only checked for presence; the binding
            // does not keep them.
            missingId = R.id.barrier_preview_bottom;
            if ((Barrier) ViewBindings.findChildViewById(view, R.id.barrier_preview_bottom) == null) break bind;
            missingId = R.id.cancel_avatar_button;
            FloatingActionButton cancelAvatarButton = (FloatingActionButton) ViewBindings.findChildViewById(view,
                    R.id.cancel_avatar_button);
            if (cancelAvatarButton == null) break bind;
            missingId = R.id.guideline_preview_top;
            if ((Guideline) ViewBindings.findChildViewById(view, R.id.guideline_preview_top) == null) break bind;
            missingId = R.id.preview;
            TextureView preview = (TextureView) ViewBindings.findChildViewById(view, R.id.preview);
            if (preview == null) break bind;
            missingId = R.id.preview_container;
            AspectLayout previewContainer = (AspectLayout) ViewBindings.findChildViewById(view,
                    R.id.preview_container);
            if (previewContainer == null) break bind;
            missingId = R.id.preview_width_guideline_end;
            if ((Guideline) ViewBindings.findChildViewById(view, R.id.preview_width_guideline_end) == null) break bind;
            missingId = R.id.preview_width_guideline_start;
            if ((Guideline) ViewBindings.findChildViewById(view, R.id.preview_width_guideline_start) == null) break bind;
            missingId = R.id.remove_avatar_button;
            FloatingActionButton removeAvatarButton = (FloatingActionButton) ViewBindings.findChildViewById(view,
                    R.id.remove_avatar_button);
            if (removeAvatarButton == null) break bind;
            missingId = R.id.roundFrameLayout;
            if ((RoundFrameLayout) ViewBindings.findChildViewById(view, R.id.roundFrameLayout) == null) break bind;
            missingId = R.id.switch_camera_button;
            AppCompatImageButton switchCameraButton = (AppCompatImageButton) ViewBindings.findChildViewById(view,
                    R.id.switch_camera_button);
            if (switchCameraButton == null) break bind;
            missingId = R.id.take_picture_button;
            ProfilePhotoButton takePictureButton = (ProfilePhotoButton) ViewBindings.findChildViewById(view,
                    R.id.take_picture_button);
            if (takePictureButton == null) break bind;
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) break bind;
            missingId = R.id.toolbar_title;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.toolbar_title);
            if (toolbarTitle == null) break bind;
            missingId = R.id.upload_from_gallery_button;
            FloatingActionButton uploadFromGalleryButton = (FloatingActionButton) ViewBindings.findChildViewById(view,
                    R.id.upload_from_gallery_button);
            if (uploadFromGalleryButton == null) break bind;

            // The root view must be a ConstraintLayout, or this cast throws.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new ActivityProfilePhotoCaptureBinding(root, avatar, cancelAvatarButton, preview,
                    previewContainer, removeAvatarButton, switchCameraButton, takePictureButton, toolbar,
                    toolbarTitle, uploadFromGalleryButton);
            setContentView(root);

            binding.toolbar.setTitle("");
            setSupportActionBar(binding.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            // Copies the presenter reference held at this moment; a presenter assigned later does
            // not reach launcher.
            launcher = presenter;

            // Both extras may be absent. With a next intent, capture is shown at once, with no up
            // arrow and the avatar hidden.
            nextIntent = (Intent) getIntent().getParcelableExtra("next_intent");
            avatarUri = (Uri) getIntent().getParcelableExtra("extra_avatar_uri");
            if (nextIntent != null) {
                binding.toolbar.setNavigationIcon(null);
                binding.avatar.setVisibility(View.GONE);
                binding.previewContainer.setVisibility(View.VISIBLE);
            }

            File cacheDir = getCacheDir();
            // The same name is used every time, so each capture overwrites the last. That is why
            // loadAvatarPreview clears the cache first.
            avatarFile = new File(cacheDir, "avatar.jpg");
            return;
        }
        // Reached only through a break; getResourceName gives the full resource name of the
        // missing id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PICK_IMAGE) {
            // An empty result, as from an interrupted request, counts as a denial.
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String mimeType = "image/*";
                galleryLauncher.launch(mimeType);
            } else {
                // No rationale after a permanent denial means only the app settings can grant it,
                // so the settings dialog is offered; otherwise a toast asks again.
                if (!shouldShowRequestPermissionRationale(
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    MaterialDialog dialog = PermissionDialogs.settingsDialog(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    dialog.getBuilder().onPositive((settingsDialog, which) -> openAppSettings());
                    dialog.show();
                } else {
                    Toast.makeText(this, getString(R.string.permission_required),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
        // Called for every request code, including the one handled above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onStart() {
        // Runs on every start, so coming back from the gallery, settings or the denial dialog
        // repeats the permission check.
        super.onStart();

        if (avatarUri != null) {
            RequestCreator request = imageLoader.load(avatarUri);
            request.placeholder(R.drawable.avatar_camera_placeholder);
            request.resize(1024, 1024);
            request.centerCrop();
            request.noFade();
            request.transform(new ImageTransformation());
            request.into(binding.avatar, null);
        }

        boolean hasCameraPermission =
                PermissionUtils.check(this, Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED;
        // The rationale dialog is shown only while the permission is missing; the request itself
        // follows when it closes.
        boolean showPermissionRationale = !hasCameraPermission;
        if (showPermissionRationale) {
            MaterialDialog dialog = PermissionDialogs.rationaleDialog(this,
                    getString(R.string.video_permission_rationale));
            // OK closes the rationale; closing it, by OK or otherwise, asks for the permission.
            dialog.getCustomView()
                    .findViewById(R.id.permission_ok_button)
                    .setOnClickListener(view -> dialog.dismiss());
            dialog.setOnDismissListener(shown -> Dexter.withContext(this)
                    .withPermissions(Manifest.permission.CAMERA)
                    .withListener(permissionCallbacks)
                    .onSameThread()
                    .check());
            this.dialog = dialog;
            dialog.show();
        } else {
            // This must stay in step with PermissionCallbacks.onGranted.
            cameraDisabled = false;
            binding.uploadFromGalleryButton.setOnClickListener(view -> pickFromGallery());
            if (nextIntent != null) {
                setupCamera();
                setMode(2);
                binding.removeAvatarButton.hide();
            } else {
                binding.toolbarTitle.setText(getString(R.string.your_avatar_header));
                binding.switchCameraButton.setVisibility(View.GONE);
                binding.removeAvatarButton.setOnClickListener(new ViewClickAction(this, 6));
                setMode(1);
            }
        }
    }

    // Modes 1, 2 and 3 put the take-picture button into its ready, take-photo and save-photo states.
    public final void setMode(int mode) {
        // throw null raises a NullPointerException. Modes above 3 fall through every branch and
        // change nothing.
        if (mode == 0) {
            throw null;
        }
        // Shifts the mode to a zero-based branch: setMode(3) gives i = 2, the save-photo branch.
        int i = mode - 1;
        if (i == 0) {
            // Ready mode: up finishes the screen or moves on to the next intent.
            binding.toolbar.setNavigationOnClickListener(view -> finishAndContinue());
            binding.takePictureButton.setOnClickListener(new MultiClickListener(this, 6));
            binding.takePictureButton.setState(1);
        } else if (i == 1) {
            // Take-photo mode: up goes back to ready mode and the button takes a picture.
            binding.toolbar.setNavigationOnClickListener(view -> cancelCapture());
            binding.takePictureButton.setOnClickListener(view -> takePicture());
            binding.takePictureButton.setState(2);
        } else if (i == 2) {
            binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 2));
            binding.takePictureButton.setOnClickListener(new ClickRouter(this, 6));
            binding.takePictureButton.setState(3);
        }
    }

    /**
     * Does nothing without a camera. If the texture cannot be set, the error is logged, no preview
     * runs, and the camera stays held.
     */
    public final void startPreviewOn(SurfaceTexture surface) {
        if (camera == null) {
            return;
        }

        try {
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (IOException ex) {
            Timber.e(ex, "Could not set preview texture.");
        }
    }

    /**
     * Releases the camera before leaving. Without a next intent, the avatar URI is dropped from
     * the image cache and this activity finishes. With one, the next intent is started and
     * finishAffinity closes this activity and those below it with the same affinity.
     */
    public final void finishAndContinue() {
        stopCamera();
        if (nextIntent == null) {
            if (avatarUri != null) imageLoader.invalidate(avatarUri);
            finish();
        } else {
            startActivity(nextIntent);
            nextIntent = null;
            finishAffinity();
        }
    }

    /** Takes a photo; the shutter and the picture come back to pictureCallbacks. */
    public final void takePicture() {
        if (camera == null) {
            showCameraUnavailableDialog();
            return;
        }
        // Disabled until onPictureData enables it again, so a second tap cannot start another
        // capture while one is pending.
        binding.takePictureButton.setEnabled(false);
        // The raw callback is null. The preview stops once the picture is taken, and the JPEG
        // bytes arrive in PictureCallbacks.onPictureTaken.
        camera.takePicture(pictureCallbacks, null, pictureCallbacks);
    }

    /**
     * Runs on the executor: writes the photo to avatarFile, then shows it on the main thread with
     * the button in save mode. A photo that cannot be written is logged and capture goes on.
     */
    public final void onPictureData(byte[] data) {
        // Overwrites the previous photo; the stream is closed on both paths.
        try (FileOutputStream output = new FileOutputStream(avatarFile)) {
            output.write(data);
        } catch (IOException ex) {
            Timber.e(ex, "Could not write the photo.");
            runOnUiThread(() -> binding.takePictureButton.setEnabled(true));
            return;
        }
        // The camera is released because the photo replaces the preview. The cancel button then
        // leads back to capture through resumePreview.
        runOnUiThread(() -> {
            binding.takePictureButton.setEnabled(true);
            binding.previewContainer.setVisibility(View.GONE);
            stopCamera();
            loadAvatarPreview();
            binding.toolbarTitle.setText(getString(R.string.choose_avatar_header));
            binding.cancelAvatarButton.show();
            binding.cancelAvatarButton.setEnabled(true);
            binding.cancelAvatarButton.setOnClickListener(view -> resumePreview());
            setMode(3);
        });
    }

    /** Leaves capture for the current avatar (ready mode). */
    public final void cancelCapture() {
        // Releases the camera, so nothing holds it while the avatar is shown.
        stopCamera();
        binding.previewContainer.setVisibility(View.GONE);
        binding.avatar.setVisibility(View.VISIBLE);
        binding.switchCameraButton.setVisibility(View.GONE);
        binding.toolbarTitle.setText(getString(R.string.your_avatar_header));
        binding.uploadFromGalleryButton.show();
        binding.removeAvatarButton.show();
        setMode(1);
    }

    /** Turns to the other camera and restarts the preview with it. */
    public final void switchCamera() {
        // Only front and back are toggled. The old camera must be released before setupCamera
        // opens the other one into the same field.
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK
                : Camera.CameraInfo.CAMERA_FACING_FRONT;
        stopCamera();
        setupCamera();
    }

    /** Opens the picker for an image, once storage may be read. */
    public final void pickFromGallery() {
        // When the permission is missing, the request continues in onRequestPermissionsResult
        // under REQUEST_PICK_IMAGE.
        if (PermissionUtils.check(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            galleryLauncher.launch("image/*");
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PICK_IMAGE);
        }
    }

    /** The system settings of this app, where a permanently denied permission can be granted. */
    public final void openAppSettings() {
        // The action string is the one behind Settings.ACTION_APPLICATION_DETAILS_SETTINGS; the
        // package URI selects this app's page.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Repeated calls are harmless because of the null check. An IOException is logged and rethrown
     * unchecked before release, so the field stays set in that case.
     */
    public final void stopCamera() {
        if (camera == null) return;
        try {
            camera.stopPreview();
            camera.setPreviewDisplay(null);
        } catch (IOException ex) {
            Timber.e(ex);
            throw new UncheckedIOException(ex);
        }
        camera.release();
        camera = null;
    }

    /**
     * Opens a camera if none is held, then switches the screen to capture: switch button shown,
     * avatar and side buttons hidden, take-photo mode, preview visible. startPreview runs even if
     * setupCamera has already started it.
     */
    public final void showCaptureUi() {
        if (camera == null) {
            setupCamera();
        }
        // A camera that could not be opened (busy, or none) is reported as takePicture does.
        if (camera == null) {
            showCameraUnavailableDialog();
            return;
        }

        binding.toolbarTitle.setText(getString(R.string.activity_avatar_title));
        binding.switchCameraButton.setVisibility(View.VISIBLE);
        binding.switchCameraButton.setOnClickListener(view -> switchCamera());
        camera.startPreview();
        binding.avatar.setVisibility(View.GONE);
        binding.uploadFromGalleryButton.hide();
        binding.removeAvatarButton.hide();
        setMode(2);
        binding.previewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Reached from the cancel button shown after a capture. The camera opened here is reused by
     * showCaptureUi.
     */
    public final void resumePreview() {
        if (camera == null) {
            setupCamera();
        }

        showCaptureUi();
        // showCaptureUi has already reported a camera that could not be opened.
        if (camera == null) {
            return;
        }

        try {
            // startPreview is called a third time here. If it fails, the dialog is shown and the
            // cancel button stays visible.
            camera.startPreview();
        } catch (RuntimeException ex) {
            showCameraUnavailableDialog();
            return;
        }

        binding.cancelAvatarButton.hide();
        binding.cancelAvatarButton.setEnabled(false);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_avatar, menu);
        // Skip is offered only when there is a next intent to continue to.
        menu.findItem(R.id.skip).setVisible(nextIntent != null);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.skip) {
            finishAndContinue();
        }
        // The result comes from super even after skip has been handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onStop released the camera, so a capture that was on screen without a next intent is
        // reopened here. With a next intent, onStart reopens it instead.
        if (nextIntent == null && binding.avatar.getVisibility() == View.GONE) {
            setMode(2);
            setupCamera();
        }
    }

    @Override
    public final void onStop() {
        // The camera is released whenever the activity stops, before super.onStop, so it is free
        // for other apps until onStart or onResume opens it again.
        stopCamera();
        super.onStop();
    }
}
