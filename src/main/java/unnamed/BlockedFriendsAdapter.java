/*
 * Shows friend entries in a RecyclerView, one inflated row per item, binding each row's name,
 * internationally formatted number and avatar. Row ids come from the phone number so the adapter
 * can keep stable ids, avatars load through the injected Picasso instance, and the current click
 * listener is handed to each holder at bind time.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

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
    public final Picasso loader;
    public ImmutableList<FriendItem> items;

    public BlockedFriendsAdapter(Context context, Picasso imageLoader) {
        this.inflater = LayoutInflater.from(context);
        this.loader = imageLoader;
        this.items = ImmutableList.of();
        // Stable ids are switched on before any observer registers.
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int i) {
        // The id is the phone's national number alone, so the country code plays no part in it.
        return this.items.get(i).getPhone().getNationalNumber();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FriendViewHolder2(this.inflater.inflate(R.layout.blocked_friend_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FriendViewHolder2 holder = (FriendViewHolder2) viewHolder;
        FriendItem item = this.items.get(i);
        Picasso imageLoader = this.loader;
        // A recycled holder coming from another position drops its leftover animation state.
        if (holder.position != i) {
            holder.position = i;
            // Ending the flip animations before the resets keeps their final frame from overriding
            // the values set next.
            holder.flipSet.end();
            holder.infoLayout.setAlpha(1.0F);
            holder.infoLayout.setBackground(null);
            holder.infoLayout.setRotationX(0.0F);
            holder.reverseLayout.setVisibility(4);
        }
        holder.item = item;
        String name = item.getName();
        holder.name.setText(name);
        TextView numberView = holder.phone;
        PhoneNumber number = item.getPhone();
        numberView.setText(AccountHelper.formatInternational(number));
        // The placeholder is set before any load so a recycled row never shows the previous
        // friend's avatar.
        holder.avatar.setImageResource(R.drawable.avatar_placeholder);
        Uri uri = holder.item.getAvatar();
        if (Uri.EMPTY.equals(uri)) {
            // An empty avatar Uri cancels any load still aimed at this view, so an earlier request
            // cannot fill it later.
            imageLoader.cancelRequest(holder.avatar);
            holder.bindPhoneText();
        } else {
            RequestCreator request = imageLoader.load(uri);
            request.placeholder(R.drawable.avatar_placeholder);
            request.into(holder.avatar, holder.loadCallback);
        }
        // Read on every bind, so a listener set after rows exist only reaches them once they are
        // bound again.
        holder.listener = this.clickListener;
    }
}
