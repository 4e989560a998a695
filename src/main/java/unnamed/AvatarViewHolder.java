package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.App;
import com.telvomex.garage.touch.avatargrid.AvatarAdapter;

/**
 * An avatar cell: the avatar image, or the name's initial while there is none. In the avatar grid
 * (item_avatar) it shows a one-on-one conversation with its unread badge and mute icon; subclasses
 * with other layouts set avatarView and placeholderView themselves and use bindAvatar.
 */
public class AvatarViewHolder extends BaseViewHolder {
    public ImageView avatarView;
    public TextView placeholderView;
    public TextView nameView;
    public View badgeView;
    public TextView badgeText;
    public ImageView muteIcon;
    public RawContact conversation;

    public AvatarViewHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.avatar);
        placeholderView = itemView.findViewById(R.id.placeholder);
        nameView = itemView.findViewById(R.id.name);
        badgeView = itemView.findViewById(R.id.badge);
        badgeText = itemView.findViewById(R.id.badge_text);
        muteIcon = itemView.findViewById(R.id.mute_icon);
    }

    /** item is the SessionHolder of a one-on-one conversation. */
    @Override
    public void bind(Object item, AvatarAdapter.Listener listener) {
        RawContact conversation = ((SessionHolder) item).handle;
        this.conversation = conversation;
        this.listener = listener;
        App app = (App) itemView.getContext().getApplicationContext();
        ContactSummary other = conversation.otherMember(app.appComponent.identityStorageProvider.get().id());
        String name = other != null ? other.getName() : conversation.getName();
        nameView.setText(name);
        int unread = conversation.getUnreadCount();
        badgeView.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
        badgeText.setText(String.valueOf(unread));
        muteIcon.setVisibility(conversation.isMuted() ? View.VISIBLE : View.GONE);
        bindAvatar(other != null ? other.getAvatarUri() : null, name);
        itemView.setOnClickListener(new ItemClickListener(listener, this, 1));
        // A long press opens the friend's card, as on a group cell.
        itemView.setOnLongClickListener(view -> {
            listener.onConversationLongClick(conversation);
            return true;
        });
    }

    @Override
    public void unbind() {
        super.unbind();
        conversation = null;
    }

    /** Loads the avatar; without one, or when it fails to load, the initial of name is shown. */
    public final void bindAvatar(Uri avatar, String name) {
        String initial = name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
        placeholderView.setText(initial);
        if (avatar == null) {
            Picasso.get().cancelRequest(avatarView);
            avatarView.setImageDrawable(null);
            placeholderView.setVisibility(View.VISIBLE);
            return;
        }
        placeholderView.setVisibility(View.GONE);
        Picasso.get().load(avatar).into(avatarView, new Callback() {
            @Override
            public void onSuccess() {
                placeholderView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                placeholderView.setVisibility(View.VISIBLE);
            }
        });
    }
}
