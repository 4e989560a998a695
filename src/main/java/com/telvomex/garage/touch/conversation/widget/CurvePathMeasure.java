/*
 * Lays a polyline through five fixed points, each given as fractions of a width and height, and
 * measures it with PathMeasure. The constructor scales the points, grows the path one point at a
 * time and records, per point index, the cumulative length so far and the length of the last
 * segment added. The getters read those lists and the points' weights. They also pick the heaviest
 * point as the selected one and derive a negative offset from the longest segment.
 */
package com.telvomex.garage.touch.conversation.widget;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.ArrayList;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import unnamed.Interpolations;

public final class CurvePathMeasure {
    public final int width;
    public final int height;
    /**
     * Raw list of Float cumulative lengths, one per point; index 0 holds 0.
     */
    public final ArrayList segmentLengths;
    /**
     * Raw list of Float lengths of the segment ending at each point; index 0 holds 0.
     */
    public final ArrayList segmentDeltas;

    public final Ordering<PathPoint> pointList;
    public final ImmutableList<PathPoint> points;

    public final PathMeasure pathMeasure;

    public final int getPointCount() {
        return points.size();
    }

    /**
     * Indexes past the last point return Float.MAX_VALUE instead of throwing; a negative index
     * makes ArrayList.get throw.
     */
    public final float getSegmentLength(int index) {
        if (index == 0) {
            return 0f;
        }

        if (index < points.size()) {
            return (Float) this.segmentDeltas.get(index);
        }

        return Float.MAX_VALUE;
    }

    public final float getCumulativeLength(int index) {
        if (index == 0) {
            return 0f;
        }

        if (index < points.size()) {
            return (Float) this.segmentLengths.get(index);
        }

        return Float.MAX_VALUE;
    }

    /**
     * For 0 < index < size, the weight is blended from point index - 1 toward point index by
     * percentage through Interpolations.interpolate. Index 0 gives the first weight, and any index
     * past the end gives the last weight.
     */
    public final float interpolateWeight(int index, float percentage) {

        PathPoint point;

        if (index > points.size() - 1) {
            point = points.get(points.size() - 1);
        } else if (index == 0) {
            point = (PathPoint) points.get(0);
        } else {
            point = (PathPoint) points.get(index - 1);
            float from = point.weight;
            PathPoint point2 = (PathPoint) points.get(index);
            return Interpolations.interpolate(1.0F, percentage, point2.weight - from, from);
        }

        return point.weight;
    }

    /**
     * With the fixed weights 0.2, 1.0, 0.2, 0.1 and 0.05, the heaviest point is index 1.
     */
    public final int getSelectedIndex() {
        return points.indexOf((PathPoint) pointList.max(points));
    }

    /**
     * The longest segment times 1.25, rounded and negated; for a 100x100 area it is about 82.65
     * (from point 2 to point 3), giving -103.
     */
    public final int getHeightOffset() {
        return Math.round(((Float) Ordering.natural().max(segmentDeltas)).floatValue() * 1.25F) * -1;
    }

    public CurvePathMeasure(int width, int height) {
        this.segmentLengths = new ArrayList();
        this.segmentDeltas = new ArrayList();

        // Points ordered by weight: the heaviest is the selected one.
        this.pointList = Ordering.<Float>natural().onResultOf(point -> point.weight);

        ImmutableList.Builder<PathPoint> builder = ImmutableList.builder();
        PathPoint point = new PathPoint(0.9F, 0.9F, 0.2F);
        builder.add(point);
        point = new PathPoint(0.5F, 0.5F, 1.0F);
        builder.add(point);
        point = new PathPoint(0.1F, 0.125F, 0.2F);
        builder.add(point);
        point = new PathPoint(0.925F, 0.075F, 0.1F);
        builder.add(point);
        point = new PathPoint(0.4F, 0.025F, 0.05F);
        builder.add(point);

        this.points = builder.build();

        this.pathMeasure = new PathMeasure();

        this.width = width;
        this.height = height;

        segmentDeltas.clear();
        segmentLengths.clear();
        Path path = new Path();

        for (int i = 0; i < points.size(); ++i) {
            PathPoint pathPoint = (PathPoint) points.get(i);
            float x_var = pathPoint.x * this.width;
            float y_var = pathPoint.y * this.height;
            if (i == 0) {
                path.moveTo(x_var, y_var);
            } else {
                path.lineTo(x_var, y_var);
            }

            // The length is read before setPath because the measure still holds the previous,
            // shorter path, so the difference is the new segment. On the first point both reads
            // are 0, since a lone moveTo has no length.
            float previousPathLength = pathMeasure.getLength();
            pathMeasure.setPath(path, false);

            // For a 100x100 area the first segment, from (90, 90) to (50, 50), adds about 56.57,
            // so index 1 stores 56.57 in both lists.
            float currentPathLength = pathMeasure.getLength();
            segmentLengths.add(currentPathLength);
            segmentDeltas.add(currentPathLength - previousPathLength);
        }
    }

    public static final class PathPoint {
        public final float x;
        public final float y;
        public final float weight;

        public PathPoint(float x, float y, float weight) {
            this.x = x;
            this.y = y;
            this.weight = weight;
        }

    }
}
