/*
 * Inflates a contact row layout into this ConstraintLayout, checks that its required children
 * exist, and keeps a binding to five of them. The constructor must succeed before bind or any
 * setter runs, since each one reads the views binding. bind fills the name and phone from a
 * contact, loads its avatar through the supplied Picasso instance and toggles the multi-device
 * indicator. The two click setters pass listeners to the avatar and the edit icon.
 */
package com.telvomex.garage.touch.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.telvomex.garage.nian.R;

import unnamed.AvatarTransformation;
import unnamed.MediaItem;
import unnamed.RawContact;
import unnamed.WidgetAvatarWithDetailBinding;

public class AvatarWithDetail extends ConstraintLayout {

    /**
     * Set only when every lookup in the constructor succeeds; otherwise the constructor throws and
     * no instance exists.
     */
    public WidgetAvatarWithDetailBinding views;

    public AvatarWithDetail(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflating with this as root attaches the layout's children directly to this view, so the
        // lookups below search its own subtree.
        LayoutInflater.from(context).inflate(R.layout.widget_avatar_with_detail, this);

        // Look up every required child; the first missing one is reported
        int missingId = R.id.avatar;
        ImageView avatar = (ImageView) ViewBindings.findChildViewById(this, R.id.avatar);
        if (avatar != null) {
            // missingId is advanced before each lookup, so when a check fails it still names that
            // view. The guidelines, avatar_text and badge are only checked for presence and are
            // not kept in the binding.
            missingId = R.id.avatar_guideline_end;
            if ((Guideline) ViewBindings.findChildViewById(this, R.id.avatar_guideline_end) != null) {
                missingId = R.id.avatar_guideline_start;
                if ((Guideline) ViewBindings.findChildViewById(this, R.id.avatar_guideline_start) != null) {
                    missingId = R.id.avatar_text;
                    if ((TextView) ViewBindings.findChildViewById(this, R.id.avatar_text) != null) {
                        missingId = R.id.badge;
                        if ((LinearLayout) ViewBindings.findChildViewById(this, R.id.badge) != null) {
                            missingId = R.id.guideline;
                            if ((Guideline) ViewBindings.findChildViewById(this, R.id.guideline) != null) {
                                missingId = R.id.icon_edit_name;
                                ImageView iconEditName = (ImageView) ViewBindings.findChildViewById(this, R.id.icon_edit_name);
                                if (iconEditName != null) {
                                    missingId = R.id.indicator_multi_device;
                                    ImageView indicatorMultiDevice = (ImageView) ViewBindings.findChildViewById(this, R.id.indicator_multi_device);
                                    if (indicatorMultiDevice != null) {
                                        missingId = R.id.name;
                                        TextView name = (TextView) ViewBindings.findChildViewById(this, R.id.name);
                                        if (name != null) {
                                            missingId = R.id.phone;
                                            TextView phone = (TextView) ViewBindings.findChildViewById(this, R.id.phone);
                                            if (phone != null) {
                                                views = new WidgetAvatarWithDetailBinding(avatar, iconEditName, indicatorMultiDevice, name, phone);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if avatar and both avatar guidelines exist but avatar_text does not, missingId
        // is R.id.avatar_text and its full resource name goes into the message.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void bind(MediaItem mediaItem, Picasso imageLoader) {
        // Any MediaItem that is not a RawContact fails this cast with a ClassCastException.
        RawContact rawContact = (RawContact) mediaItem;

        views.name.setText(rawContact.name);
        views.phone.setText(rawContact.phone);

        // Text auto-sizing exists from API 26 (Android O). There it is switched off for both text
        // views, and older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            views.name.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            views.phone.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
        }

        RequestCreator request = imageLoader.load(rawContact.avatarUrl);
        // The same drawable serves while loading and on failure, so a missing or broken URL still
        // shows the camera placeholder.
        request.placeholder(R.drawable.avatar_camera_placeholder);
        request.error(R.drawable.avatar_camera_placeholder);
        // With onlyScaleDown, images smaller than 1024 by 1024 keep their size and larger ones
        // shrink. Picasso needs a target size for centerCrop, which fills that size by cropping
        // the overflow.
        request.resize(1024, 1024);
        request.onlyScaleDown();
        request.centerCrop();
        request.transform(new AvatarTransformation());
        // With a null callback there is no notice on success or error; the image or the error
        // drawable goes straight into the avatar view.
        request.into(views.avatar, null);

        setMultiDeviceVisibility(rawContact.multiDevice);
    }

    public void setAvatarClickListener(OnClickListener onAvatarClickListener) {
        views.avatar.setOnClickListener(onAvatarClickListener);
    }

    public void setEditNameClickListener(OnClickListener listener) {
        views.iconEditName.setOnClickListener(listener);
    }

    public void setMultiDeviceVisibility(boolean isMultiDevice) {
        views.indicatorMultiDevice.setVisibility(isMultiDevice ? VISIBLE : GONE);
    }

    public ImageView getAvatar() {
        return views.avatar;
    }
}
