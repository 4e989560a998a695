package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;

import java.util.regex.Pattern;

public final class BlockedFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FriendViewHolder2.ActionListener clickListener;
    public final LayoutInflater inflater;
    public final ImageLoader loader;
    public ImmutableList<FriendItem> items;

    public BlockedFriendsAdapter(Context context, ImageLoader imageLoader) {
        this.inflater = LayoutInflater.from(context);
        this.loader = imageLoader;
        ImmutableList.Cursor emptyCursor = ImmutableList.EMPTY_CURSOR;
        this.items = ArrayImmutableList.EMPTY;
        // Stable ids can only be switched on before observers register, which is why this happens
        // in the constructor.
        if (mObservable.hasObservers()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        mHasStableIds = true;
    }

    @Override
    public final long getItemId(int i) {
        // The item id is the contact number value. Stable ids therefore require each listed number
        // to be unique.
        return this.items.get(i).getNumber().number;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Pattern pattern = FriendViewHolder2.PATTERN;
        return new FriendViewHolder2(this.inflater.inflate(R.layout.blocked_friend_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FriendViewHolder2 holder = (FriendViewHolder2) viewHolder;
        FriendItem item = this.items.get(i);
        ImageLoader imageLoader = this.loader;
        // A recycled holder coming from another position drops its leftover animation state.
        if (holder.boundPosition != i) {
            holder.boundPosition = i;
            holder.animator.end();
            holder.card.setAlpha(1.0F);
            holder.card.setBackground(null);
            holder.card.setRotationX(0.0F);
            holder.overlay.setVisibility(4);
        }
        // item must be set before getAvatarUri is read from the holder below.
        holder.item = item;
        String name = item.getName();
        holder.nameView.setText(name);
        TextView numberView = holder.numberView;
        ContactNumber number = item.getNumber();
        numberView.setText(NumberFormatter.getInstance().format(number, 1));
        // The placeholder goes in first, so a recycled view never shows the previous avatar while
        // loading.
        holder.avatarView.setImageResource(R.drawable.avatar_placeholder);
        Uri uri = holder.item.getAvatarUri();
        // Uri.EMPTY marks a friend without an avatar, so no load is started.
        if (Uri.EMPTY.equals(uri)) {
            holder.showDefaultAvatar();
        } else {
            ImageRequest request = imageLoader.load(uri);
            request.placeholder(R.drawable.avatar_placeholder);
            request.into(holder.avatarView, holder.avatarCallback);
        }
        // The listener is reassigned on every bind, so a later clickListener change reaches
        // holders as they rebind.
        holder.listener = this.clickListener;
    }
}
