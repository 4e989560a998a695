/*
 * Draws a thin dashed connector behind the conversation list, linking each pair of neighbouring
 * child views whose adapter positions differ by at most one. onDraw walks the children in pairs
 * and skips views that are hidden or lack ConversationLayoutManager layout params. For each
 * remaining pair it fills the shared lineBuffer with short dash segments running from one view's
 * pivot to the next, then hands them to Canvas.drawLines with the paint built in the constructor.
 * The buffer is reused across frames and replaced only when it is too small.
 */
package com.telvomex.garage.touch.conversation.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;

import java.math.RoundingMode;

import com.google.common.math.IntMath;

public final class ConversationLinkDecoration extends RecyclerView.ItemDecoration {
    public final DisplayMetrics metrics;
    public final Paint paint;

    /**
     * Reused dash buffer holding four floats (x0, y0, x1, y1) per dash; the starting 32 floats fit
     * eight dashes.
     */
    public float[] lineBuffer = new float[32];

    /**
     * A view counts as hidden if it is null, not VISIBLE, has zero width or height, zero scale on
     * either axis, or zero alpha; no link is drawn to or from such a view.
     */
    public final boolean isViewHidden(View view) {
        return view == null
                || view.getVisibility() != View.VISIBLE
                || view.getWidth() == 0
                || view.getHeight() == 0
                || view.getScaleX() == 0
                || view.getScaleY() == 0
                || view.getAlpha() == 0;
    }

    /**
     * Returns the adapter position stored in ConversationLayoutManager's layout params, or -1 for
     * a null view or any other params type.
     */
    public final int getChildPosition(View view) {
        int position = -1;
        if (view != null
                && view.getLayoutParams() instanceof ConversationLayoutManager.LayoutParams) {

            ConversationLayoutManager.LayoutParams layoutParams = (ConversationLayoutManager.LayoutParams) view.getLayoutParams();
            position = layoutParams.position;
        }
        return position;
    }

    // Draws a dashed line between the centres of adjacent, visible items.
    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Stops one short of the child count because each step pairs child i with child i + 1.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View a = parent.getChildAt(i);
            View b = parent.getChildAt(i + 1);
            boolean bothViewsVisible = !isViewHidden(a) && !isViewHidden(b);

            if (!bothViewsVisible) continue;

            int aPosition = getChildPosition(a);
            int bPosition = getChildPosition(b);
            boolean bothViewsHaveValidPosition = aPosition != -1 && bPosition != -1;

            // Children that sit side by side in the layout but are not neighbours in the adapter
            // (positions 3 and 5, say) are left unlinked.
            if (!bothViewsHaveValidPosition || Math.abs(aPosition - bPosition) > 1) continue;

            // View X/Y plus the pivot gives the pivot in parent coordinates, which is the view's
            // centre unless a pivot was set.
            float aX = a.getX() + a.getPivotX();
            float aY = a.getY() + a.getPivotY();
            float bX = b.getX() + b.getPivotX();
            float bY = b.getY() + b.getPivotY();
            Paint paint = this.paint;

            float totalX = (bX - aX);
            float totalY = (bY - aY);

            // Coincident points would give a zero distance and a division by zero in the step
            // maths below.
            if (totalX == 0f && totalY == 0f) continue;

            // One dash every 8dp; at density 2 that is 16px, so centres 100px apart give segments
            // = 6.25.
            float stepSize = 8f * metrics.density;
            float segments = (float) Math.hypot(totalX, totalY) / stepSize;
            float stepX = totalX / segments;
            float stepY = totalY / segments;

            // The loop below writes one dash per started step, so 6.25 steps need ceil(6.25) = 7
            // dashes, or 28 floats.
            int lineCount = ((int) Math.ceil(segments) * 4);
            if (lineBuffer.length < lineCount) {
                // The new buffer is rounded up to a power of two: 13 dashes need 52 floats, log2
                // rounded up is 6, so 64 floats are allocated.
                int exponant = IntMath.log2(lineCount, RoundingMode.UP);
                if (exponant < 0) {
                    throw new IllegalArgumentException("exponent (" + exponant + ") must be >= 0");
                }

                final int ans;
                if (exponant < 32) {
                    ans = 1 << exponant;
                } else {
                    ans = 0;  // overflow
                }

                lineBuffer = new float[ans];
            }

            int currentLinePos = 0;
            // Each dash covers the first 30% of its step, leaving a 70% gap, so at 8dp steps a
            // dash is 2.4dp long.
            for (float segmentCount = 0; segmentCount < segments; segmentCount++) {
                lineBuffer[currentLinePos] = aX + stepX * segmentCount;
                lineBuffer[currentLinePos + 1] = aY + stepY * segmentCount;
                lineBuffer[currentLinePos + 2] = aX + stepX * (segmentCount + .3f);
                lineBuffer[currentLinePos + 3] = aY + stepY * (segmentCount + .3f);
                currentLinePos += 4;
            }

            boolean pointsGoRight = totalX > 0f;
            // The last dash ends at step ceil(segments) - 0.7, which can pass b (6.3 steps against
            // 6.25); if its end lies beyond b in the direction of travel, it is clamped to b on
            // that axis.
            boolean lastSegmentEndGoesRight = bX > lineBuffer[lineCount - 2];

            if (pointsGoRight != lastSegmentEndGoesRight)
                lineBuffer[lineCount - 2] = bX;

            boolean pointsGoDown = totalY > 0f;
            boolean lastSegmentEndGoesDown = bY > lineBuffer[lineCount - 1];

            if (pointsGoDown != lastSegmentEndGoesDown)
                lineBuffer[lineCount - 1] = bY;

            // Only the first lineCount floats are drawn; anything past them is left over from an
            // earlier, longer link.
            canvas.drawLines(lineBuffer, 0, lineCount, paint);
        }
    }


    public ConversationLinkDecoration(Context context) {
        Resources resources = context.getResources();
        this.metrics = resources.getDisplayMetrics();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(resources.getColor(R.color.conversation_item_decorator));
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Round caps and a 1.5dp stroke, scaled by the display density taken from the context's
        // resources.
        paint.setStrokeWidth(1.5f * metrics.density);
        paint.setStyle(Paint.Style.STROKE);
    }
}
