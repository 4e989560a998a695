/*
 * Holds one friend row that has a front (obverse) face and a back (reverse) face. The constructor
 * looks up every child view and throws a NullPointerException naming the first missing ID. It then
 * copies the views into fields, tints the back text in the accent color and builds an animator set
 * that turns the front away while the back turns in. A Picasso load callback hides the phone line
 * on success and shows it through bindPhoneText on error; that path reads item, so item must be
 * set before a load it covers can fail.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewbinding.ViewBindings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Callback;

import java.util.regex.Pattern;

public final class FriendViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * matches() needs the whole string to match, so this holds for any text with at least one
     * ASCII letter a to z and no line terminator, since . does not match one by default.
     */
    public static final Pattern LOWERCASE_PATTERN = Pattern.compile(".*[a-z].*");
    public ActionListener listener;
    public FriendItem item;
    public int position;
    /**
     * The callback touches only the phone view: success hides that line, and a failure shows it
     * again.
     */
    public final Callback loadCallback = new Callback() {
        @Override
        public final void onError(Exception e) {
            bindPhoneText();
        }

        @Override
        public final void onSuccess() {
            phone.setVisibility(View.GONE);
        }
    };
    /**
     * Keeps both binding groups; the view fields below are copied out of it once, in the
     * constructor.
     */
    public PendingPair bindings;
    public TextView reverseText;
    public RoundedImageView avatar;
    public TextView phone;
    public TextView name;
    public TextView placeholder;
    public ImageButton unblockButton;
    public LinearLayout infoLayout;
    public FrameLayout reverseLayout;
    public final AnimatorSet flipSet;

    public FriendViewHolder2(View view) {
        super(view);
        // Each lookup runs only after the previous child is found, and id is set just before each
        // one, so the throw after the nest names the first child that is missing. Example: avatar
        // found but info_layout absent leaves id at R.id.info_layout.
        View obverseView = ViewBindings.findChildViewById(view, R.id.obverse);
        if (obverseView != null) {
            int id = R.id.avatar;
            RoundedImageView avatarView = (RoundedImageView) ViewBindings.findChildViewById(obverseView, R.id.avatar);
            if (avatarView != null) {
                id = R.id.info_layout;
                LinearLayout infoLayoutView = (LinearLayout) ViewBindings.findChildViewById(obverseView, R.id.info_layout);
                if (infoLayoutView != null) {
                    id = R.id.name;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(obverseView, R.id.name);
                    if (nameText != null) {
                        id = R.id.phone;
                        TextView phoneText = (TextView) ViewBindings.findChildViewById(obverseView, R.id.phone);
                        if (phoneText != null) {
                            id = R.id.placeholder;
                            TextView placeholderText = (TextView) ViewBindings.findChildViewById(obverseView, R.id.placeholder);
                            if (placeholderText != null) {
                                id = R.id.unblock_friend;
                                ImageButton unblockView = (ImageButton) ViewBindings.findChildViewById(obverseView, R.id.unblock_friend);
                                if (unblockView != null) {
                                    // Built only once all five front children exist; its root is
                                    // the obverse view cast to LinearLayout, which becomes
                                    // infoLayout.
                                    FriendRowBinding obversePair = new FriendRowBinding((LinearLayout) obverseView, avatarView, nameText, phoneText, placeholderText, unblockView);
                                    // The back face is a direct child of the row, not of the front
                                    // face, and a missing one gets its own message.
                                    View reverseView = ViewBindings.findChildViewById(view, R.id.reverse);
                                    if (reverseView != null) {
                                        TextView reverseTextView = (TextView) ViewBindings.findChildViewById(reverseView, R.id.reverse_text);
                                        if (reverseTextView != null) {
                                            ViewPair reversePair = new ViewPair((FrameLayout) reverseView, reverseTextView);
                                            // The row root must be a FrameLayout, or this cast
                                            // throws ClassCastException.
                                            FrameLayout rootLayout = (FrameLayout) view;
                                            bindings = new PendingPair(obversePair, reversePair);
                                            ColorStateList color = ContextCompat.getColorStateList(view.getContext(), R.color.color_accent);
                                            PendingPair pending = bindings;
                                            ViewPair reverse = pending.reverse;
                                            reverseText = (TextView) reverse.second;
                                            FriendRowBinding obverse = pending.obverse;
                                            avatar = obverse.avatar;
                                            phone = obverse.phone;
                                            name = obverse.name;
                                            placeholder = obverse.placeholder;
                                            unblockButton = obverse.unblockButton;
                                            infoLayout = obverse.root;
                                            reverseLayout = (FrameLayout) reverse.first;
                                            // The color is set before the loop so that
                                            // getCurrentTextColor returns the accent color for the
                                            // current state; each non-null compound drawable
                                            // (left, top, right, bottom) is then tinted to match
                                            // it.
                                            reverseText.setTextColor(color);
                                            for (Drawable drawable : reverseText.getCompoundDrawables()) {
                                                if (drawable != null) {
                                                    DrawableCompat.setTint(drawable, reverseText.getCurrentTextColor());
                                                }
                                            }
                                            // The front turns from 0 to 180 degrees about the X
                                            // axis while the back turns from 180 to 360, so at the
                                            // end the back faces the viewer, since 360 looks the
                                            // same as 0.
                                            ObjectAnimator animator1 = ObjectAnimator.ofFloat(infoLayout, "rotationX", 0.0f, 180.0f);
                                            ObjectAnimator animator2 = ObjectAnimator.ofFloat(reverseLayout, "rotationX", 180.0f, 360.0f);
                                            animator1.setDuration(500L);
                                            animator1.setTarget(infoLayout);
                                            animator2.setDuration(500L);
                                            animator2.setTarget(reverseLayout);
                                            animator1.addUpdateListener(new FlipUpdateListener(this));
                                            flipSet = new AnimatorSet();
                                            // Both 500 ms rotations start together; the trailing
                                            // ValueAnimator has no target or listener here, so it
                                            // only adds 500 ms before the set ends, 1000 ms in
                                            // all.
                                            flipSet.play(animator1).with(animator2).before(ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(500L));
                                            flipSet.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public final void onAnimationStart(Animator animator) {
                                                    // The front gets an opaque background and the back
                                                    // is made visible as the flip begins, so both faces
                                                    // are drawn while they turn.
                                                    infoLayout.setBackgroundResource(R.color.window_background_light);
                                                    reverseLayout.setVisibility(View.VISIBLE);
                                                }
                                            });
                                            // Camera distance in pixels scales with screen
                                            // density, e.g. density 2.0 gives 7000; a larger
                                            // distance weakens the perspective stretch during the
                                            // X-axis rotation.
                                            float density = view.getResources().getDisplayMetrics().density * 3500.0f;
                                            unblockButton.setOnClickListener(new HolderClickListener(this, 0));
                                            infoLayout.setCameraDistance(density);
                                            reverseLayout.setCameraDistance(density);
                                            return;
                                        }
                                        throw new NullPointerException("Missing required view with ID: ".concat(reverseView.getResources().getResourceName(R.id.reverse_text)));
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.reverse)));
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any front child is missing; id holds the ID of the lookup that returned
            // null.
            throw new NullPointerException("Missing required view with ID: ".concat(obverseView.getResources().getResourceName(id)));
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.obverse)));
        }
    }

    public final void bindPhoneText() {
        String phoneNumber = AccountHelper.formatInternational(item.getPhone());
        // The line is shown even when its text is left unchanged.
        phone.setVisibility(View.VISIBLE);
        // Text is replaced only when the formatted number contains a lowercase letter, and then it
        // is upper-cased: "abc 12" becomes "ABC 12", while "+1 555" leaves whatever text the view
        // already had.
        if (!phoneNumber.isEmpty() && LOWERCASE_PATTERN.matcher(phoneNumber).matches()) {
            phone.setText(phoneNumber.toUpperCase());
        }
    }

    /**
     * Single-method callback that receives the row's FriendItem.
     */
    public interface ActionListener {
        void onUnblock(FriendItem item);
    }
}
