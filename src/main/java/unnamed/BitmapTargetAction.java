/*
 * Connects an image load to a BitmapTarget: a failure calls the target's onFailed, and a success
 * passes the decoded bitmap to onLoaded, in both cases only while getTarget still returns a
 * target.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapTargetAction extends ImageAction<BitmapTarget> {
    public BitmapTargetAction(ImageLoader loader, BitmapTarget target, ImageRequest data, int memoryPolicy, int networkPolicy, String key, int errorResId) {
        // The superclass receives key and errorResId in the reverse order of this constructor's
        // own parameters.
        super(loader, target, data, memoryPolicy, networkPolicy, errorResId, key);
    }

    @Override
    public void error(Exception e) {
        BitmapTarget target = getTarget();
        if (target != null) {
            if (this.errorResId != 0) {
                // The error drawable is resolved but not handed to the target.
                this.loader.context.getResources().getDrawable(this.errorResId);
            }
            target.onFailed();
        }
    }

    @Override
    public void deliverBitmap(Bitmap result, ImageLoader.LoadSource from) {
        if (result == null) {
            throw new AssertionError(String.format("Attempted to complete action with no result!\n%s", this));
        }
        BitmapTarget target = getTarget();
        if (target != null) {
            target.onLoaded(result);
            // This check runs after the callback returns, so a target that recycles the bitmap
            // inside onLoaded makes delivery throw.
            if (result.isRecycled()) {
                throw new IllegalStateException("Target callback must not recycle bitmap!");
            }
        }
    }
}
