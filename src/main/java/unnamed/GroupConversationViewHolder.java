/*
 * Shows one group conversation row. The constructor finds the avatar, name, badge, mute icon and
 * badge-count views once. bind fills them from the item's RawContact and sets the row's opacity
 * from its display status, either a fixed alpha or a repeating fade. unbind drops the conversation
 * and listener.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarAdapter;
import com.telvomex.garage.touch.widget.GroupAvatarView;

import kotlin.jvm.internal.Intrinsics;

public final class GroupConversationViewHolder extends BaseViewHolder {

  public GroupAvatarView avatarView;

  public TextView nameView;
  public LinearLayout badgeView;

  public ImageView muteIcon;
  public TextView badgeText;

  public RawContact conversation;
  public ObjectAnimator pulseAnimator;

  public static final int ZERO = 0;

  /**
   * item must be a SessionHolder. A null handle still gives a null name, but checkNotNull below
   * then throws, so a bound item needs a conversation.
   */
  @Override public void bind(Object item, AvatarAdapter.Listener listener) {
    Intrinsics.checkNotNullParameter(item, "item");
    Intrinsics.checkNotNullParameter(listener, "listener");

    RawContact conversationItem = ((SessionHolder) item).handle;
    this.conversation = conversationItem;
    this.listener = listener;
    nameView.setText(conversationItem != null
        ? conversationItem.getDisplayName() : null);

    Intrinsics.checkNotNull(conversation);
    // The badge shows only for an unread count above zero. INVISIBLE instead of GONE keeps the
    // badge's space, so the layout does not shift.
    boolean hasUnread = conversation.getUnreadCount() > 0;
    badgeView.setVisibility(hasUnread
        ? View.VISIBLE : View.INVISIBLE);
    badgeView.setBackgroundResource(R.drawable.badge_accent);

    badgeText.setText(String.valueOf(conversation.getUnreadCount()));

    muteIcon.setVisibility(conversation != null &&
        conversation.isMuted() ? View.VISIBLE : View.GONE);

    avatarView.bindMembers(conversation);

    // A recycled row may still be fading from an earlier bind, so that fade is stopped before the
    // new status is applied.
    if (pulseAnimator != null) {
      pulseAnimator.cancel();
    }

    RawContact.Status status = conversation != null ?
        conversation.getDisplayStatus() : null;
    if (status == RawContact.Status.DIMMED) {
      itemView.setAlpha(1.0f);
      // Float.compare(0.3f, 1.0f) is -1, so this branch always runs and a dimmed row ends at alpha
      // 0.3.
      if (Float.compare(0.3f, 1.0f) < 1) {
        itemView.setAlpha(0.3f);
      }
    } else if (status == RawContact.Status.PULSING) {
      // Fades between 0.4 and 1.0 over 2000 ms. Repeat count -1 repeats it forever and REVERSE
      // plays it back, so a full cycle of 0.4 to 1.0 to 0.4 takes 4 seconds.
      pulseAnimator = ObjectAnimator.ofFloat(itemView, "Alpha", 0.4f, 1.0f);
      if (pulseAnimator != null) {
        pulseAnimator.setDuration(2000L);
      }
      if (pulseAnimator != null) {
        pulseAnimator.setRepeatCount(-1);
      }
      if (pulseAnimator != null) {
        pulseAnimator.setRepeatMode(ObjectAnimator.REVERSE);
      }
      if (pulseAnimator != null) {
        pulseAnimator.start();
      }
    } else {
      itemView.setAlpha(1.0f);
      // Float.compare(1.0f, 1.0f) is 0, so every other status ends fully opaque.
      if (Float.compare(1.0f, 1.0f) < 1) {
        itemView.setAlpha(1.0f);
      }
    }

    itemView.setOnClickListener(new ItemClickListener(listener, this, 0));
    itemView.setOnLongClickListener(new ItemLongClickListener(this));
  }

  /**
   * Clears what bind set. The pulse animator is kept and gets cancelled on the next bind.
   */
  @Override public void unbind() {
    conversation = null;
    listener = null;
    itemView.setOnClickListener(null);
    itemView.setOnLongClickListener(null);
  }

  public GroupConversationViewHolder(View view) {
    super(view);

    View findViewById = view.findViewById(R.id.group_avatar);
    Intrinsics.checkExpressionValueIsNotNull(findViewById,
        "view.findViewById(R.id.group_avatar)");
    avatarView = (GroupAvatarView) findViewById;
    findViewById = view.findViewById(R.id.group_name);
    Intrinsics.checkExpressionValueIsNotNull(findViewById,
        "view.findViewById(R.id.group_name)");
    nameView = (TextView) findViewById;
    findViewById = view.findViewById(R.id.badge);
    Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.badge)");
    badgeView = (LinearLayout) findViewById;
    findViewById = view.findViewById(R.id.mute_icon);
    Intrinsics.checkExpressionValueIsNotNull(findViewById,
        "view.findViewById(R.id.mute_icon)");
    muteIcon = (ImageView) findViewById;
    findViewById = view.findViewById(R.id.badge_text);
    Intrinsics.checkExpressionValueIsNotNull(findViewById,
        "view.findViewById(R.id.badge_text)");
    badgeText = (TextView) findViewById;
  }
}
