package unnamed;

import com.squareup.picasso.Callback;

import timber.log.Timber;

/**
 * Reports the outcome of loading the image for one participant row.
 */
final public class ImageLoadCallback implements Callback {
    public final ContactViewHolder owner;

    public final ContactSummary item;

    public ImageLoadCallback(ContactViewHolder owner, ContactSummary item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onError(Exception exc) {
        Timber.e("Error loading bitmap: %s", exc.getMessage());
        // On failure the message is logged and the row falls back to the member's initial.
        this.owner.bindFallbackAvatar(this.item);
    }

    @Override
    public final void onSuccess() {
        // 8 is View.GONE: the initial placeholder gives way to the loaded image.
        this.owner.binding.placeholder.setVisibility(8);
    }
}
