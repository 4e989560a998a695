/*
 * Draws a pulsing blob. pointCount points (20 by default) sit evenly around the view centre, and
 * each swings between its own two radii. A closed curve through them is filled with a faint radial
 * gradient. The constructor builds one endless looping animator per point, and onSizeChanged
 * derives the radii, centre and paint from the view size. onDraw reads each animator's current
 * value to place the points and joins them with cubic Béziers. While animating is false, onDraw
 * draws a small fixed circle instead.
 */
package com.telvomex.garage.touch.videoplayer.audioplayer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.telvomex.garage.nian.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class AudioWaveView extends View {

  public float amplitude;

  public float rotationSpeed;

  public int pointCount = 20;

  public float radiusRatio = 1.075f;

  public static final class WavePoint {

    public float x;

    public float y;

    public float minRadius;

    public float maxRadius;

    public ValueAnimator animator;
  }

  /**
   * One entry per point, created in the constructor; list order is angle order around the centre.
   */
  public ArrayList<WavePoint> points = new ArrayList<>();

  public float centerX;

  public float centerY;

  public Paint paint;

  public Path wavePath;

  /**
   * Chooses between the animated shape and the fallback circle in onDraw, and decides whether
   * onDetachedFromWindow ends the animators.
   */
  public boolean animating = false;

  public float spare;

  /**
   * pointCount + 1 evenly spaced steps from 0 to 1 inclusive; with 20 points this is 0, 0.05, ...,
   * 1.0.
   */
  public float[] fractions;

  /**
   * A random angle in [0, 2π/pointCount) is added to every point, so the ring starts at a random
   * rotation.
   */
  public float phaseOffset;

  public AudioWaveView(Context context, AttributeSet attrs) {
    super(context, attrs);

    for (int i = 0; i < pointCount; i++) {
      WavePoint point = new WavePoint();
      points.add(point);
    }

    fractions = new float[pointCount + 1];

    double spareRadians = 2 * Math.PI / pointCount;
    phaseOffset = (float) (Math.random() * spareRadians);

    wavePath = new Path();
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);

    float dValue = 1.0f / pointCount;
    for (int i = 0; i < fractions.length; i++) {
      fractions[i] = i * dValue;
    }

    for (int i = 0; i < pointCount; i++) {

      // Values walk back and forth through the fractions from a random start.
      float[] valueHolders = new float[pointCount * 2 + 1];
      int startIndex = (int) (Math.random() * pointCount);
      int direction = +1;
      for (int j = 0; j < valueHolders.length; j++) {
        valueHolders[j] = fractions[startIndex];
        startIndex += direction;
        // On leaving the 0..pointCount range, the direction flips and the index steps back two, so
        // the end value is not repeated. Starting at 18 with 20 points gives 0.9, 0.95, 1.0, 0.95,
        // 0.9, ...
        if (startIndex < 0 || startIndex >= fractions.length) {
          direction *= -1;
          startIndex += 2 * direction;
        }
      }
      ValueAnimator animator = ValueAnimator.ofFloat(valueHolders);
      animator.setInterpolator(new LinearInterpolator());
      // (24 + 48) * 1000 / 36 = 2000 ms for one pass through all 41 values.
      animator.setDuration((24 + 48) * 1000 / 36L);
      animator.setRepeatMode(ValueAnimator.RESTART);
      animator.setRepeatCount(ValueAnimator.INFINITE);

      // Every animator has the same duration, so redrawing on the first one's frames also picks up
      // the other points' new values.
      if (i == 0) {

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            postInvalidate();
          }
        });
      }
      points.get(i).animator = animator;
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    for (int i = 0; i < points.size(); i++) {
      WavePoint point = points.get(i);

      float fraction = 0;
      if (animating) fraction = (float) point.animator.getAnimatedValue();
      float startPart = (1.0f - fraction) * point.minRadius;

      // Linear blend between the point's two radii: fraction 0 gives minRadius, 1 gives maxRadius,
      // and 0.5 gives their midpoint.
      float radius = point.maxRadius * fraction + startPart;

      float radians = (float) (2 * Math.PI / pointCount * i);
      radians += phaseOffset;
      point.x = (float) (centerX + radius * Math.cos(radians));
      point.y = (float) (centerY + radius * Math.sin(radians));
    }

    wavePath.reset();
    wavePath.moveTo(points.get(0).x, points.get(0).y);
    // One cubic segment per point, from point i to point i+1; pointAt wraps the last segment back
    // to point 0, so the path closes on itself.
    for (int i = 0; i < points.size(); i++) {

      WavePoint p1 = pointAt(points, i);
      WavePoint p2 = pointAt(points, i + 1);

      float x1 = p1.x;
      float y1 = p1.y;
      float x2 = p2.x;
      float y2 = p2.y;

      // Control points lie along each endpoint's tangent, forward from the start and backward from
      // the end, so neighbouring segments meet smoothly. tangentBuffer is shared, so each result
      // is read before the next call overwrites it.
      computeTangent(i, points, tangentBuffer);
      float ctrlX1 = x1 + tangentBuffer[0];
      float ctrlY1 = y1 + tangentBuffer[1];

      computeTangent(i + 1, points, tangentBuffer);
      float ctrlX2 = x2 - tangentBuffer[0];
      float ctrlY2 = y2 - tangentBuffer[1];

      wavePath.cubicTo(ctrlX1, ctrlY1, ctrlX2, ctrlY2, x2, y2);
    }

    if (animating) {

      canvas.drawPath(wavePath, paint);
    } else {
      // Fixed 30 px circle at the view centre, painted with the same gradient paint.
      float cx = getWidth() / 2;
      float cy = getHeight() / 2;
      float radius = 30;
      canvas.drawCircle(cx, cy, radius, paint);
    }
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldW, int oldH) {
    super.onSizeChanged(w, h, oldW, oldH);

    // Integer division happens before the float conversion: w = 400 and h = 301 give 150.
    float maxRadius = Math.min(w, h) / 2;
    // radiusRatio above 1 makes minRadius larger than maxRadius, so deltaRadius is negative. For
    // maxRadius 150, each point's radii fall in (150, 161.25].
    float minRadius = maxRadius * radiusRatio;

    float deltaRadius = maxRadius - minRadius;

    for (WavePoint p : points) {

      float min = (float) (minRadius + deltaRadius * Math.random());

      float max = (float) (minRadius + deltaRadius * Math.random());

      Math.random();

      p.minRadius = min;
      p.maxRadius = max;
    }

    centerX = w / 2;
    centerY = h / 2;

    int[] colors =
            new int[] {
                    ContextCompat.getColor(getContext(), R.color.audio_gradient_start),
                    ContextCompat.getColor(getContext(), R.color.audio_gradient_center),
                    ContextCompat.getColor(getContext(), R.color.audio_gradient_end)
            };

    float[] positions =
            new float[] {
                    0.1f,

                    0.55f,
                    0.85f
            };

    // The gradient is centred horizontally but at a quarter of the height, with a radius equal to
    // the view width; colours beyond it are clamped to the edge colours.
    RadialGradient radialGradient =
            new RadialGradient(centerX, centerY / 2, w, colors, positions, Shader.TileMode.CLAMP);
    paint.setShader(radialGradient);
    // 255 * 0.25 truncates to 63, and this alpha is applied on top of the shader colours.
    paint.setAlpha((int) (255 * 0.25f));

    // For maxRadius 150 this gives amplitude 25 and rotationSpeed 0.0375.
    amplitude = maxRadius / 6;
    rotationSpeed = maxRadius / 4000;
  }

  // Index wraps around the list in both directions.
  public static WavePoint pointAt(List<WavePoint> list, int index) {
    // Adding size first keeps the remainder non-negative for indices down to -size: with 20
    // points, -1 maps to 19 and 20 maps to 0.
    index = (list.size() + index) % list.size();
    return list.get(index);
  }

  public float[] tangentBuffer = new float[2];

  // Control-point offset taken from the neighbours of the point at index.
  public static void computeTangent(int index, List<WavePoint> points, float[] tmp) {
    WavePoint p1 = pointAt(points, index + 1);
    WavePoint p2 = pointAt(points, index - 1);

    float x1 = p1.x;
    float y1 = p1.y;
    float x2 = p2.x;
    float y2 = p2.y;

    // 0.16 times the vector from the previous point to the next; the caller adds it for the
    // outgoing control point and subtracts it for the incoming one.
    tmp[0] = 0.16f * (x1 - x2);
    tmp[1] = 0.16f * (y1 - y2);
  }

  public final void stopAnimations() {
    animating = false;
    for (WavePoint point : points) {

      ValueAnimator animator = point.animator;
      if (animator != null && animator.isStarted()) {
        // end() jumps the animator to its final value and stops it.
        animator.end();
      }
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // Ends started animators only when the flag is set, and leaves the flag itself unchanged.
    if (animating) {
      for (WavePoint point : points) {

        ValueAnimator animator = point.animator;
        if (animator != null && animator.isStarted()) {
          animator.end();
        }
      }
    }
  }
}
