/*
 * Creates typed references to the views of the profile photo capture layout. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up fifteen ids under that
 * root in a fixed order and throws on the first one absent. Ten of the found views, plus the root,
 * reach the constructor and become public fields. The other five (a barrier, three guidelines and
 * a RoundFrameLayout) must be present for bind to succeed, but get no field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.common.ui.AspectLayout;
import com.telvomex.garage.touch.common.ui.RoundFrameLayout;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoButton;

/**
 * View binding of layout activity_profile_photo_capture.
 */
public final class ActivityProfilePhotoCaptureBinding implements ViewBinding {
  /**
   * The top view that bind receives, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout root;
  public final ImageView avatar;
  public final FloatingActionButton cancelAvatarButton;
  public final TextureView preview;
  public final AspectLayout previewContainer;
  public final FloatingActionButton removeAvatarButton;
  public final AppCompatImageButton switchCameraButton;
  public final ProfilePhotoButton takePictureButton;
  public final Toolbar toolbar;
  public final TextView toolbarTitle;
  public final FloatingActionButton uploadFromGalleryButton;

  /**
   * Stores the views as given, without checks; bind only ever passes views it has found, so direct
   * callers should pass non-null views too.
   */
  public ActivityProfilePhotoCaptureBinding(ConstraintLayout root,
      ImageView avatar,
      FloatingActionButton cancelAvatarButton,
      TextureView preview,
      AspectLayout previewContainer,
      FloatingActionButton removeAvatarButton,
      AppCompatImageButton switchCameraButton,
      ProfilePhotoButton takePictureButton,
      Toolbar toolbar,
      TextView toolbarTitle,
      FloatingActionButton uploadFromGalleryButton) {
    this.root = root;
    this.avatar = avatar;
    this.cancelAvatarButton = cancelAvatarButton;
    this.preview = preview;
    this.previewContainer = previewContainer;
    this.removeAvatarButton = removeAvatarButton;
    this.switchCameraButton = switchCameraButton;
    this.takePictureButton = takePictureButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.uploadFromGalleryButton = uploadFromGalleryButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and does not attach, so the inflater builds no layout params for the
   * root and the caller supplies them when adding the view.
   */
  public static ActivityProfilePhotoCaptureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the parent's layout params apply to the root, but never lets the
   * inflater attach; attaching then needs a non-null parent whenever attachToParent is true.
   */
  public static ActivityProfilePhotoCaptureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_photo_capture, parent, false);
    // Attaching by hand keeps the layout root as the returned view; letting the inflater attach
    // would make it return the parent, which bind cannot use.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all fifteen views exist under rootView, otherwise throws; e.g. a
   * layout without take_picture_button fails only after the eleven earlier lookups succeed, and
   * the message names that id.
   */
  public static ActivityProfilePhotoCaptureBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path with id still
    // holding the failed lookup.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // Layout helpers such as this barrier are only checked for presence; the binding keeps no
      // reference to them.
      id = R.id.barrier_preview_bottom;
      Barrier barrierPreviewBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierPreviewBottom == null) {
        break missingId;
      }
      id = R.id.cancel_avatar_button;
      FloatingActionButton cancelAvatarButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelAvatarButton == null) {
        break missingId;
      }
      id = R.id.guideline_preview_top;
      Guideline guidelinePreviewTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePreviewTop == null) {
        break missingId;
      }
      id = R.id.preview;
      TextureView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }
      id = R.id.preview_container;
      AspectLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }
      id = R.id.preview_width_guideline_end;
      Guideline previewWidthGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (previewWidthGuidelineEnd == null) {
        break missingId;
      }
      id = R.id.preview_width_guideline_start;
      Guideline previewWidthGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (previewWidthGuidelineStart == null) {
        break missingId;
      }
      id = R.id.remove_avatar_button;
      FloatingActionButton removeAvatarButton = ViewBindings.findChildViewById(rootView, id);
      if (removeAvatarButton == null) {
        break missingId;
      }
      id = R.id.roundFrameLayout;
      RoundFrameLayout roundFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundFrameLayout == null) {
        break missingId;
      }
      id = R.id.switch_camera_button;
      AppCompatImageButton switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }
      id = R.id.take_picture_button;
      ProfilePhotoButton takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      id = R.id.upload_from_gallery_button;
      FloatingActionButton uploadFromGalleryButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadFromGalleryButton == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every lookup succeeded.
      return new ActivityProfilePhotoCaptureBinding((ConstraintLayout) rootView,
          avatar,
          cancelAvatarButton,
          preview,
          previewContainer,
          removeAvatarButton,
          switchCameraButton,
          takePictureButton,
          toolbar,
          toolbarTitle,
          uploadFromGalleryButton);
    }
    // Turns the numeric id into its full resource name, in the form package:id/name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
