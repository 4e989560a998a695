/*
 * Builds an ImageView that looks like a given view and sits where that view appears in the root's
 * coordinates. It maps the view's bounds into the root, draws the view into a bitmap capped at
 * 1048576 pixels, and lays the image view out at those bounds; a detached view is drawn from
 * inside the root's overlay and put back afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ViewSnapshot {
    public static final boolean IS_PICTURE_SUPPORTED;
    public static final boolean SUPPORTS_TRANSFORM = true;
    public static final boolean USE_OVERLAY = true;

    static {
        int sdk = Build.VERSION.SDK_INT;
        // Turning a Picture into a Bitmap needs API 28; older releases draw straight into a
        // software bitmap.
        IS_PICTURE_SUPPORTED = sdk >= 28;
    }

    public static View snapshot(ViewGroup rootView, View view, View matrixSource) {
        ViewGroup overlayView;
        int scrollX = matrixSource.getScrollX();
        int scrollY = matrixSource.getScrollY();
        Matrix matrix = new Matrix();
        // Starts from the negated scroll of matrixSource, then maps the view to global coordinates
        // and from there into rootView coordinates.
        matrix.setTranslate(-scrollX, -scrollY);
        ViewMatrixUtils.IMPL.toGlobal(view, matrix);
        ViewMatrixUtils.IMPL.toLocal(rootView, matrix);
        RectF bounds = new RectF(0.0f, 0.0f, (float) view.getWidth(), (float) view.getHeight());
        matrix.mapRect(bounds);
        int left = Math.round(bounds.left);
        int top = Math.round(bounds.top);
        int right = Math.round(bounds.right);
        int bottom = Math.round(bounds.bottom);
        ImageView snapshotView = new ImageView(view.getContext());
        snapshotView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int indexOfViewInOverlay = 0;
        boolean needsScreenColorBuffer = false;
        boolean exitOverlay = false;
        if (SUPPORTS_TRANSFORM) {
            // A detached view needs the overlay step, which only works if the root itself is
            // attached.
            boolean parentInOverlay = !view.isAttachedToWindow();
            boolean parentIsAttached = rootView.isAttachedToWindow();
            needsScreenColorBuffer = parentInOverlay;
            exitOverlay = parentIsAttached;
        }
        if (!USE_OVERLAY || !needsScreenColorBuffer) {
            overlayView = null;
        } else if (!exitOverlay) {
            // Nothing can be drawn; return the empty, laid-out image view.
            snapshotView.measure(View.MeasureSpec.makeMeasureSpec(right - left, 1073741824), View.MeasureSpec.makeMeasureSpec(bottom - top, 1073741824));
            snapshotView.layout(left, top, right, bottom);
            return snapshotView;
        } else {
            // Remembers the view's parent and index before moving it into the root overlay, so it
            // can be put back at the same place.
            overlayView = (ViewGroup) view.getParent();
            indexOfViewInOverlay = overlayView.indexOfChild(view);
            rootView.getOverlay().add(view);
        }
        Bitmap bitmap = null;
        int width = Math.round(bounds.width());
        int height = Math.round(bounds.height());
        // A view with zero width or height gets no bitmap, leaving the image view empty.
        if (width > 0 && height > 0) {
            // Caps the bitmap at 1048576 pixels: a 2048 x 1024 view gets scale 0.5 and a 1024 x
            // 512 bitmap, while smaller views keep scale 1.
            float scale = Math.min(1.0f, 1048576.0f / ((float) (width * height)));
            int widthWithScale = Math.round(((float) width) * scale);
            int heightWithScale = Math.round(((float) height) * scale);
            // Moves the bounds' top-left to the origin before scaling, so drawing starts at the
            // bitmap's corner.
            matrix.postTranslate(-bounds.left, -bounds.top);
            matrix.postScale(scale, scale);
            if (IS_PICTURE_SUPPORTED) {
                Picture picture = new Picture();
                Canvas canvas = picture.beginRecording(widthWithScale, heightWithScale);
                canvas.concat(matrix);
                view.draw(canvas);
                picture.endRecording();
                bitmap = Bitmap.createBitmap(picture);
            } else {
                bitmap = Bitmap.createBitmap(widthWithScale, heightWithScale, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(bitmap);
                canvas2.concat(matrix);
                view.draw(canvas2);
            }
        }
        // Puts the view back into its parent at its old index.
        if (USE_OVERLAY && needsScreenColorBuffer) {
            rootView.getOverlay().remove(view);
            overlayView.addView(view, indexOfViewInOverlay);
        }
        if (bitmap != null) {
            snapshotView.setImageBitmap(bitmap);
        }
        // 1073741824 is MeasureSpec.EXACTLY, so the image view takes exactly the size of the
        // rounded bounds.
        snapshotView.measure(View.MeasureSpec.makeMeasureSpec(right - left, 1073741824), View.MeasureSpec.makeMeasureSpec(bottom - top, 1073741824));
        snapshotView.layout(left, top, right, bottom);
        return snapshotView;
    }
}
