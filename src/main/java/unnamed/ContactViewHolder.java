/*
 * Builds the holder for one contact row in a RecyclerView. The constructor looks up six child
 * views of the row and wraps them in a ContactItemBinding. It stops at the first view it cannot
 * find, so binding is set only when all six exist. bindFallbackAvatar reads that binding, so it
 * may be called only on a holder whose constructor returned normally.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public ContactItemBinding binding;

    /** No photo: the member's initial on the placeholder. */
    public final void bindFallbackAvatar(ContactSummary data) {
        this.binding.placeholder.setVisibility(View.VISIBLE);
        // The text comes from d() on the summary and is not checked here, so a null from d()
        // throws a NullPointerException. toUpperCase() follows the device's default locale.
        this.binding.placeholder.setText(data.d().toUpperCase());
    }

    public ContactViewHolder(View view) {
        super(view);
        View view2 = view;
        // missingId always holds the id of the view being looked up. When a check fails and
        // control drops out of the nested ifs, it names the first view that was absent.
        int missingId = R.id.admin;
        TextView admin = (TextView) ViewBindings.findChildViewById(view2, R.id.admin);
        if (admin != null) {
            missingId = R.id.avatar;
            RoundedImageView avatar = (RoundedImageView) ViewBindings.findChildViewById(view2, R.id.avatar);
            if (avatar != null) {
                missingId = R.id.avatar_premium_indicator;
                ImageView indicator = (ImageView) ViewBindings.findChildViewById(view2, R.id.avatar_premium_indicator);
                if (indicator != null) {
                    // The root view itself is cast, so a row whose root is not a ConstraintLayout
                    // throws ClassCastException at this point.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view2;
                    missingId = R.id.name;
                    TextView name = (TextView) ViewBindings.findChildViewById(view2, R.id.name);
                    if (name != null) {
                        missingId = R.id.phone;
                        TextView phone = (TextView) ViewBindings.findChildViewById(view2, R.id.phone);
                        if (phone != null) {
                            missingId = R.id.placeholder;
                            TextView placeholder = (TextView) ViewBindings.findChildViewById(view2, R.id.placeholder);
                            if (placeholder != null) {
                                // This line is reached only when all six lookups returned
                                // non-null, and the return skips the throw below.
                                this.binding = new ContactItemBinding(admin, avatar, indicator, name, phone, placeholder);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // For example, if admin is found but avatar is not, missingId is still R.id.avatar, and
        // the message carries that resource's full name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
