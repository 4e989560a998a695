package unnamed;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.widget.GroupAvatarView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FriendViewHolder extends BaseViewHolder {

  public static final int VIEW_TYPE = 0;

  public interface FriendActionListener {
  }

  public FriendActionListener listener;

  public FriendBindings bindings;

  // flip card
  public FrameLayout front;
  public ConstraintLayout content;
  public FrameLayout back;
  public final AnimatorSet flipAnimator;

  public ConversationState2 swipeState;
  public int swipeOffset;

  public String acceptingLabel;
  public String invitingLabel;
  public String invitedLabel;
  public String blockedLabel;

  public FriendViewHolder(View itemView) {
    super(itemView);

    int id = R.id.delete_icon;
    missingView:
    {
      if ((ImageView) ViewFinder.find(itemView, R.id.delete_icon) != null) {
        FrameLayout rootLayout = (FrameLayout) itemView;
        id = R.id.obverse;
        View obverseView = ViewFinder.find(itemView, R.id.obverse);
        if (obverseView != null) {
          int obverseId = R.id.add_friend;
          ImageButton addFriend = (ImageButton) ViewFinder.find(obverseView, R.id.add_friend);
          if (addFriend != null) {
            obverseId = R.id.add_friend_guideline;
            if ((Guideline) ViewFinder.find(obverseView, R.id.add_friend_guideline) != null) {
              obverseId = R.id.avatar;
              RoundedImageView avatar = (RoundedImageView) ViewFinder.find(obverseView, R.id.avatar);
              if (avatar != null) {
                obverseId = R.id.badge;
                FrameLayout badge = (FrameLayout) ViewFinder.find(obverseView, R.id.badge);
                if (badge != null) {
                  obverseId = R.id.barrier_acceptOrStatus;
                  if ((Barrier) ViewFinder.find(obverseView, R.id.barrier_acceptOrStatus) != null) {
                    ConstraintLayout contentLayout = (ConstraintLayout) obverseView;
                    obverseId = R.id.friend_status;
                    TextView friendStatus = (TextView) ViewFinder.find(obverseView, R.id.friend_status);
                    if (friendStatus != null) {
                      obverseId = R.id.group_avatar;
                      GroupAvatarView groupAvatar = (GroupAvatarView) ViewFinder.find(obverseView, R.id.group_avatar);
                      if (groupAvatar != null) {
                        obverseId = R.id.name;
                        TextView name = (TextView) ViewFinder.find(obverseView, R.id.name);
                        if (name != null) {
                          obverseId = R.id.phone;
                          TextView phone = (TextView) ViewFinder.find(obverseView, R.id.phone);
                          if (phone != null) {
                            obverseId = R.id.placeholder;
                            TextView placeholder = (TextView) ViewFinder.find(obverseView, R.id.placeholder);
                            if (placeholder != null) {
                              ObverseBindings obverse = new ObverseBindings(contentLayout, addFriend, avatar,
                                  badge, friendStatus, groupAvatar, name, phone, placeholder);
                              View reverseView = ViewFinder.find(itemView, R.id.reverse);
                              if (reverseView != null) {
                                final TextView reverseText = (TextView) ViewFinder.find(reverseView, R.id.reverse_text);
                                if (reverseText == null) {
                                  String resourceName = reverseView.getResources().getResourceName(R.id.reverse_text);
                                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                                BindArgs reverse = new BindArgs((FrameLayout) reverseView, reverseText);
                                id = R.id.view_background;
                                final RelativeLayout swipeBg = (RelativeLayout) ViewFinder.find(itemView, R.id.view_background);
                                if (swipeBg != null) {
                                  id = R.id.view_foreground;
                                  final FrameLayout foreground = (FrameLayout) ViewFinder.find(itemView, R.id.view_foreground);
                                  if (foreground != null) {
                                    bindings = new FriendBindings(obverse, reverse, swipeBg, foreground);
                                    avatarView = avatar;
                                    placeholderView = placeholder;
                                    content = contentLayout;
                                    contentLayout.setOnClickListener(new ClickHandler(this, 7));

                                    FriendBindings friendBindings = bindings;
                                    back = (FrameLayout) friendBindings.reverse.sql;
                                    front = friendBindings.foreground;

                                    acceptingLabel = itemView.getContext().getString(R.string.label_accepting);
                                    invitingLabel = itemView.getContext().getString(R.string.label_inviting);
                                    invitedLabel = itemView.getContext().getString(R.string.label_invited);
                                    blockedLabel = itemView.getContext().getString(R.string.label_blocked);

                                    final ColorStateList resend = ColorResources.getColorStateList(itemView.getContext(), R.color.color_accent);
                                    ((TextView) bindings.reverse.args).setTextColor(resend);

                                    // Tint drawables
                                    TextView textView = (TextView) bindings.reverse.args;
                                    for (Drawable d : textView.getCompoundDrawables()) {
                                      if (d != null) {
                                        DrawableTinting.Api21Impl.setTint(d, textView.getCurrentTextColor());
                                      }
                                    }

                                    ObjectAnimator flipOutAnimator = ObjectAnimator.ofFloat(content, "rotationX", 0f, 180f);
                                    ObjectAnimator flipInAnimator = ObjectAnimator.ofFloat(back, "rotationX", 180f, 360f);
                                    flipOutAnimator.setDuration(500);
                                    flipOutAnimator.setTarget(content);
                                    flipInAnimator.setDuration(500);
                                    flipInAnimator.setTarget(back);
                                    flipOutAnimator.addUpdateListener(new FlipUpdateListener(this, 0));

                                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                                    valueAnimator.setDuration(500);

                                    flipAnimator = new AnimatorSet();
                                    flipAnimator.play(flipOutAnimator).with(flipInAnimator).before(valueAnimator);
                                    flipAnimator.addListener(new AnimatorListenerAdapter() {
                                      @Override
                                      public final void onAnimationStart(Animator animation) {
                                        content.setBackgroundResource(R.color.window_background_light);
                                        back.setVisibility(View.VISIBLE);
                                      }
                                    });

                                    final float distance = 3500.0F * itemView.getResources().getDisplayMetrics().density;
                                    content.setCameraDistance(distance);
                                    back.setCameraDistance(distance);
                                    return;
                                  }
                                }
                                break missingView;
                              }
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
          String resourceName = obverseView.getResources().getResourceName(obverseId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
      }
    }
    String resourceName = itemView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
