package unnamed;

/**
 * Reports the outcome of loading the image for one participant row.
 */
final public class ImageLoadCallback implements LoadCallback {
    public final ParticipantViewHolder owner;

    public final Participant item;

    public ImageLoadCallback(ParticipantViewHolder owner, Participant item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onError(Exception exc) {
        AppLog.error("Error loading bitmap: %s", exc.getMessage());
        // On failure the message is logged and the row is bound again from its item.
        this.owner.bind(this.item);
    }

    @Override
    public final void onSuccess() {
        // 8 is View.GONE, so the indicator also stops taking layout space.
        this.owner.binding.loadingIndicator.setVisibility(8);
    }
}
