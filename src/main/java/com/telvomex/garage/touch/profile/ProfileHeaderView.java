package com.telvomex.garage.touch.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telvomex.garage.nian.R;

import unnamed.ImageTransformation;
import unnamed.ProfileUpdateRequest;

/** Header of the profile screen: the user's avatar, name and phone number. */
public final class ProfileHeaderView extends LinearLayout {
    public ImageView avatar;
    public TextView nameText;
    public TextView phoneText;
    /** The app's image loader, given by the screen. */
    public Picasso imageLoader;

    public ProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatar = findViewById(R.id.profile_avatar);
        nameText = findViewById(R.id.profile_name);
        phoneText = findViewById(R.id.profile_phone);
    }

    /** Shows the profile; a click on the avatar or the name goes to listener. */
    public void bind(ProfileUpdateRequest profile, View.OnClickListener listener) {
        nameText.setText(profile.name());
        phoneText.setText(profile.phone());
        // The photo screen drops the loader's copy of the previous avatar when it replaces the photo,
        // so the uploaded one is fetched again under the same address.
        imageLoader
                .load(profile.avatarUri())
                .placeholder(R.drawable.avatar_placeholder)
                .resize(512, 512)
                .centerCrop()
                .transform(new ImageTransformation())
                .into(avatar);
        avatar.setOnClickListener(listener);
        nameText.setOnClickListener(listener);
    }
}
