/*
 * Holds one friend row of a RecyclerView list. The constructor looks up each required child view
 * of the item layout in a fixed order and throws a NullPointerException naming the first one
 * missing. Only when all are present does it fill the view fields, load the status labels, tint
 * the reverse face and build a flip animation that turns the obverse content away and the reverse
 * face in. bindAvatar then fills the avatar from a URI through Picasso, or shows the name's
 * initial instead.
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
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.widget.GroupAvatarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public final class FriendViewHolder extends RecyclerView.ViewHolder {

  public static final int VIEW_TYPE = 0;

  /**
   * Callback for the row's action, given the conversation item the holder shows.
   */
  public interface FriendActionListener {
    void onActionClicked(ConversationState2 item);
  }

  public FriendActionListener listener;
  public ConversationState2 item;
  /**
   * Starts at -1, the RecyclerView value for no position.
   */
  public int boundPosition = -1;

  // views of the obverse face, the reverse face and the swipe layers
  public RoundedImageView avatar;
  public ImageView avatarView;
  public TextView placeholderView;
  public TextView name;
  public TextView secondLine;
  public GroupAvatarView groupAvatar;
  public TextView status;
  public ImageButton actionButton;
  public FrameLayout badge;
  public TextView actionLabel;
  public RelativeLayout swipeBackground;
  public FrameLayout foreground;

  /**
   * Grouped view bindings, built once every lookup has succeeded.
   */
  public FriendBindings bindings;

  // flip card
  public FrameLayout front;
  public ConstraintLayout content;
  public FrameLayout back;
  /**
   * Final and assigned only on the success path, which is why every failure path must end in a
   * throw rather than a return.
   */
  public final AnimatorSet flipAnimator;


  public String acceptingLabel;
  public String invitingLabel;
  public String invitedLabel;
  public String blockedLabel;

  public FriendViewHolder(View itemView) {
    super(itemView);

    // Holds the ID of the itemView-level view being looked up, so the shared throw at the end can
    // name it. obverseId does the same for lookups inside the obverse view.
    int id = R.id.delete_icon;
    // Leaving this labelled block, by break or by falling out of it, reaches the final throw for
    // id.
    missingView:
    {
      // The delete icon must exist, but it is only checked and not kept.
      if ((ImageView) ViewBindings.findChildViewById(itemView, R.id.delete_icon) != null) {
        // The cast requires the item root to be a FrameLayout.
        FrameLayout rootLayout = (FrameLayout) itemView;
        id = R.id.obverse;
        View obverseView = ViewBindings.findChildViewById(itemView, R.id.obverse);
        if (obverseView != null) {
          int obverseId = R.id.add_friend;
          ImageButton addFriend = (ImageButton) ViewBindings.findChildViewById(obverseView, R.id.add_friend);
          if (addFriend != null) {
            obverseId = R.id.add_friend_guideline;
            // The guideline is only checked for presence.
            if ((Guideline) ViewBindings.findChildViewById(obverseView, R.id.add_friend_guideline) != null) {
              obverseId = R.id.avatar;
              RoundedImageView avatar = (RoundedImageView) ViewBindings.findChildViewById(obverseView, R.id.avatar);
              if (avatar != null) {
                obverseId = R.id.badge;
                FrameLayout badge = (FrameLayout) ViewBindings.findChildViewById(obverseView, R.id.badge);
                if (badge != null) {
                  obverseId = R.id.barrier_acceptOrStatus;
                  if ((Barrier) ViewBindings.findChildViewById(obverseView, R.id.barrier_acceptOrStatus) != null) {
                    // The obverse view itself must be a ConstraintLayout. It becomes the content
                    // that flips and receives clicks.
                    ConstraintLayout contentLayout = (ConstraintLayout) obverseView;
                    obverseId = R.id.friend_status;
                    TextView friendStatus = (TextView) ViewBindings.findChildViewById(obverseView, R.id.friend_status);
                    if (friendStatus != null) {
                      obverseId = R.id.group_avatar;
                      GroupAvatarView groupAvatar = (GroupAvatarView) ViewBindings.findChildViewById(obverseView, R.id.group_avatar);
                      if (groupAvatar != null) {
                        obverseId = R.id.name;
                        TextView name = (TextView) ViewBindings.findChildViewById(obverseView, R.id.name);
                        if (name != null) {
                          obverseId = R.id.phone;
                          TextView phone = (TextView) ViewBindings.findChildViewById(obverseView, R.id.phone);
                          if (phone != null) {
                            obverseId = R.id.placeholder;
                            TextView placeholder = (TextView) ViewBindings.findChildViewById(obverseView, R.id.placeholder);
                            if (placeholder != null) {
                              ObverseBindings obverse = new ObverseBindings(contentLayout, addFriend, avatar,
                                  badge, friendStatus, groupAvatar, name, phone, placeholder);
                              View reverseView = ViewBindings.findChildViewById(itemView, R.id.reverse);
                              if (reverseView != null) {
                                final TextView reverseText = (TextView) ViewBindings.findChildViewById(reverseView, R.id.reverse_text);
                                // A missing reverse text throws here directly, named through the
                                // reverse view's resources.
                                if (reverseText == null) {
                                  String resourceName = reverseView.getResources().getResourceName(R.id.reverse_text);
                                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                                ViewPair reverse = new ViewPair((FrameLayout) reverseView, reverseText);
                                id = R.id.view_background;
                                final RelativeLayout swipeBg = (RelativeLayout) ViewBindings.findChildViewById(itemView, R.id.view_background);
                                if (swipeBg != null) {
                                  id = R.id.view_foreground;
                                  final FrameLayout foreground = (FrameLayout) ViewBindings.findChildViewById(itemView, R.id.view_foreground);
                                  if (foreground != null) {
                                    // All views were found, so the grouped bindings are stored and
                                    // each view is copied into its field.
                                    bindings = new FriendBindings(obverse, reverse, swipeBg, foreground);
                                    this.avatar = avatar;
                                    // avatarView and avatar refer to the same RoundedImageView.
                                    avatarView = avatar;
                                    placeholderView = placeholder;
                                    this.name = name;
                                    // The phone view serves as the row's second line of text.
                                    secondLine = phone;
                                    this.groupAvatar = groupAvatar;
                                    status = friendStatus;
                                    actionButton = addFriend;
                                    this.badge = badge;
                                    actionLabel = reverseText;
                                    swipeBackground = swipeBg;
                                    this.foreground = foreground;
                                    content = contentLayout;
                                    contentLayout.setOnClickListener(new HolderClickAction(this, 7));

                                    FriendBindings friendBindings = bindings;
                                    // back is the reverse frame. front is the swipe foreground
                                    // layer, not the obverse content.
                                    back = (FrameLayout) reverse.first;
                                    front = foreground;

                                    // Each holder reads the status labels once from string
                                    // resources.
                                    acceptingLabel = itemView.getContext().getString(R.string.label_accepting);
                                    invitingLabel = itemView.getContext().getString(R.string.label_inviting);
                                    invitedLabel = itemView.getContext().getString(R.string.label_invited);
                                    blockedLabel = itemView.getContext().getString(R.string.label_blocked);

                                    final ColorStateList resend = ContextCompat.getColorStateList(itemView.getContext(), R.color.color_accent);
                                    reverseText.setTextColor(resend);

                                    // Tint drawables
                                    TextView textView = reverseText;
                                    // Tints each compound drawable of the reverse text to its
                                    // current text color, which is the accent color set above.
                                    // getCompoundDrawables returns four slots with null for empty
                                    // ones, hence the null check.
                                    for (Drawable d : textView.getCompoundDrawables()) {
                                      if (d != null) {
                                        DrawableCompat.setTint(d, textView.getCurrentTextColor());
                                      }
                                    }

                                    // Both rotations run together for 500 ms. The content turns
                                    // from 0 to 180 degrees while back turns from 180 to 360, so
                                    // back ends upright and facing the viewer.
                                    ObjectAnimator flipOutAnimator = ObjectAnimator.ofFloat(content, "rotationX", 0f, 180f);
                                    ObjectAnimator flipInAnimator = ObjectAnimator.ofFloat(back, "rotationX", 180f, 360f);
                                    flipOutAnimator.setDuration(500);
                                    flipOutAnimator.setTarget(content);
                                    flipInAnimator.setDuration(500);
                                    flipInAnimator.setTarget(back);
                                    flipOutAnimator.addUpdateListener(new FlipUpdateListener(this, 0));

                                    // This 0-to-1 animator has no listener attached here and
                                    // starts after the rotations end, so the whole set lasts 1000
                                    // ms.
                                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                                    valueAnimator.setDuration(500);

                                    flipAnimator = new AnimatorSet();
                                    flipAnimator.play(flipOutAnimator).with(flipInAnimator).before(valueAnimator);
                                    // When the flip starts, the content gets an opaque background
                                    // and the reverse face is made visible so it can be seen
                                    // rotating in.
                                    flipAnimator.addListener(new AnimatorListenerAdapter() {
                                      @Override
                                      public final void onAnimationStart(Animator animation) {
                                        content.setBackgroundResource(R.color.window_background_light);
                                        back.setVisibility(View.VISIBLE);
                                      }
                                    });

                                    // Sets a camera distance of 3500 density-independent units,
                                    // converted to pixels (7000 px at density 2.0). A larger
                                    // distance keeps the rotationX flip from being distorted by
                                    // strong perspective.
                                    final float distance = 3500.0F * itemView.getResources().getDisplayMetrics().density;
                                    content.setCameraDistance(distance);
                                    back.setCameraDistance(distance);
                                    // The success path returns here and skips the throws below.
                                    return;
                                  }
                                }
                                // Reached when the background or foreground layer is missing; id
                                // already holds that view's ID.
                                break missingView;
                              }
                              // Reached when the reverse view is missing.
                              id = R.id.reverse;
                              break missingView;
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
          // Reached when any obverse child is missing; obverseId names it through the obverse
          // view's resources.
          String resourceName = obverseView.getResources().getResourceName(obverseId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
      }
    }
    // Names the first missing itemView-level view: the delete icon, obverse, reverse, background
    // or foreground.
    String resourceName = itemView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /** Shows the avatar image, or the name's initial on the placeholder when there is none. */
  public final void bindAvatar(Uri uri, String name) {
    // A null or empty URI counts as no image. Any pending Picasso request for this view is
    // cancelled first, so a slow earlier load cannot replace the placeholder on a recycled row.
    if (uri == null || Uri.EMPTY.equals(uri)) {
      Picasso.get().cancelRequest(avatar);
      avatar.setImageResource(R.drawable.avatar_placeholder);
      placeholderView.setVisibility(View.VISIBLE);
      // Shows the first character of the name in upper case, so "xyz" gives "X". An empty name
      // leaves the text blank, and a null name throws NullPointerException.
      placeholderView.setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
    } else {
      // The initial is hidden, and Picasso shows the placeholder drawable until the image has
      // loaded.
      placeholderView.setVisibility(View.GONE);
      Picasso.get().load(uri).placeholder(R.drawable.avatar_placeholder).into(avatar);
    }
  }

}
