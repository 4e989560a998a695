/*
 * Shows one selected friend in the group member list. create inflates the row, the constructor
 * checks that every required child view exists and builds the binding from them, and bindItem
 * fills in the name and avatar and attaches a click handler.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvomex.garage.nian.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SelectedFriendViewHolder extends AvatarViewHolder {

    public Contact item;
    public SelectedFriendViewHolder.OnRemoveListener removeListener;
    public SelectedFriendBinding binding;

    public SelectedFriendViewHolder(View itemView) {
        super(itemView);

        // missingId is set to each ID just before that view is looked up, so a failure names the
        // missing view. For example, if avatar is found but friend_name is not, the message ends
        // with friend_name's resource name.
        int missingId = R.id.avatar;
        RoundedImageView avatar = (RoundedImageView) ViewBindings.findChildViewById(itemView, R.id.avatar);
        if (avatar != null) {
            missingId = R.id.friend_name;
            TextView friendName = (TextView) ViewBindings.findChildViewById(itemView, R.id.friend_name);
            if (friendName != null) {
                missingId = R.id.placeholder;
                TextView placeholder = (TextView) ViewBindings.findChildViewById(itemView, R.id.placeholder);
                if (placeholder != null) {
                    missingId = R.id.remove_icon;
                    // remove_icon only has to exist; it is not passed to the binding.
                    if ((RoundedImageView) ViewBindings.findChildViewById(itemView, R.id.remove_icon) != null) {
                        // The root view itself must be a ConstraintLayout, or this cast throws.
                        ConstraintLayout layout = (ConstraintLayout) itemView;
                        binding = new SelectedFriendBinding(avatar, friendName, placeholder, layout);

                        // These inherited fields are set only when every lookup has succeeded.
                        avatarView = avatar;
                        placeholderView = placeholder;
                        return;
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SelectedFriendViewHolder create(ViewGroup viewGroup) {

        // attachToRoot is false, so the parent only supplies layout parameters and the row is not
        // attached here.
        View newView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_group_selected_friend, viewGroup, false);

        return new SelectedFriendViewHolder(newView);

    }

    public final void bindItem(Contact contact) {

        item = contact;

        this.binding.nameText.setText(contact.getName());

        bindAvatar(contact.getAvatar(), contact.getName());

        binding.clickTarget.setOnClickListener(new ClickHandler3(this,2));

    }

    public interface OnRemoveListener {
        void onRemove(Contact member);
    }

}
