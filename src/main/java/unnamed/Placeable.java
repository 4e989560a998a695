/*
 * Abstract measured layout element. Its size and constraints are packed into longs, with the width
 * in the upper 32 bits of size. updatePosition clamps the size into the constraints to give
 * measuredWidth and measuredHeight. getCenterOffset then centers the actual size inside that
 * measured box. PlacementScope turns a requested position into a placeAt call by adding the center
 * offset. Its default placement also mirrors x for non-left-to-right layouts.
 * DefaultPlacementScope reads the direction and parent width from static fields shared by every
 * scope.
 */
package unnamed;

import java.util.Objects;

public abstract class Placeable {

    /**
     * Set only by updatePosition, so it reflects size and constraints as of the last call.
     */
    public int measuredWidth;

    public int measuredHeight;
    /**
     * The width is in the upper 32 bits and is read by shifting. The height is read through
     * SizeBits.height.
     */
    public long size = WindowInsetsHelper.pack(0, 0);

    public long constraints = PlaceableDefaults.defaultConstraints;

    public int getWidth() {
        return (int)(size >> 32);
    }

    public final int getHeight() {
        return SizeBits.height(size);
    }

    public final long getCenterOffset() {
        // Uses integer division. For example, measured width 100 and actual width 81 give an x
        // offset of 9. An actual size larger than the measured size gives a negative offset.
        return PlayServicesUtils.packInts((measuredWidth - (int)(size >> 32)) / 2, (measuredHeight - SizeBits.height(size)) / 2);
    }

    public abstract void placeAt(final long p0, final float p1, final ConversationSource<? super LayerScope, VoidResult> p2);

    /**
     * For example, width 150 with constraints min 0 and max 120 gives measuredWidth 120. A width
     * below the minimum is raised to it.
     */
    public final void updatePosition() {
        measuredWidth = Ranges.coerceIn((int)(size >> 32), ConstraintBits.minWidth(constraints), ConstraintBits.maxWidth(constraints));
        measuredHeight = Ranges.coerceIn(SizeBits.height(size), ConstraintBits.minHeight(constraints), ConstraintBits.maxHeight(constraints));
    }

    public static final void placeIn(final Placeable placeable, final long n, final float n2, final ConversationSource conversationSource) {
        placeable.placeAt(n, n2, conversationSource);
    }

    public abstract static class PlacementScope {
        /**
         * Static and mutable, so every DefaultPlacementScope sees the same parent width and
         * direction. A width of 0 turns off mirroring in placeRelativeDefault.
         */
        public static int parentWidth;
        public static final Placeable.PlacementScope.DefaultPlacementScope DEFAULT = new Placeable.PlacementScope.DefaultPlacementScope();
        public static Direction layoutDirection = Direction.Ltr;

        /**
         * Places with z value 0.0f and EmptyLayerBlock.INSTANCE. The float, ConversationSource,
         * int and Object arguments passed in are not read.
         */
        public static void placeRelativeDefault(final Placeable.PlacementScope placementScope, final Placeable placeable, final int n, final int n2, final float n3, final ConversationSource conversationSource, final int n4, final Object o) {
            int defaultValue = PlaceableDefaults.defaultValue;
            PlaceableDefaults.EmptyLayerBlock layerBlock = PlaceableDefaults.EmptyLayerBlock.INSTANCE;
            Objects.requireNonNull(placementScope);
            ParameterChecks.checkParameter(placeable, "<this>");
            long offset = PlayServicesUtils.packInts(n, n2);
            long centerOffset;
            // Mirrors x only when the direction is not left-to-right and the parent width is
            // known. For example, a parent width of 300, a placeable width of 100 and a requested
            // x of 20 give 200 - 20 = 180.
            if (placementScope.getLayoutDirection() != Direction.Ltr && placementScope.getParentWidth() != 0) {
                // Mirror the position inside the parent for right-to-left layouts
                int x = placementScope.getParentWidth() - (int)(placeable.size >> 32);
                LongBits.Companion companion = LongBits.Companion;
                offset = PlayServicesUtils.packInts(x - (int)(offset >> 32), LongBits.lowInt(offset));
                centerOffset = placeable.getCenterOffset();
            }
            else {
                centerOffset = placeable.getCenterOffset();
                LongBits.Companion companion = LongBits.Companion;
            }
            // The center offset is added after any mirroring, so centering is applied in the final
            // coordinate space.
            int x = (int)(offset >> 32) + (int)(centerOffset >> 32);
            int y = LongBits.lowInt(offset);
            placeable.placeAt(PlayServicesUtils.packInts(x, LongBits.lowInt(centerOffset) + y), 0.0f, layerBlock);
        }

        /**
         * Does no mirroring, whatever the layout direction. n packs x in the upper 32 bits and y
         * in the lower ones, and the layer block passed on is null.
         */
        public final void placeRelative(final Placeable placeable, final long n, final float n2) {
            ParameterChecks.checkParameter(placeable, "$receiver");
            final long centerOffset = placeable.getCenterOffset();
            LongBits.Companion companion = LongBits.Companion;
            int y = LongBits.lowInt(n);
            placeable.placeAt(PlayServicesUtils.packInts((int)(n >> 32) + (int)(centerOffset >> 32), LongBits.lowInt(centerOffset) + y), n2, null);
        }

        public abstract Direction getLayoutDirection();

        public abstract int getParentWidth();

        /**
         * Reads the shared static fields, so changing them affects every placement done through
         * DEFAULT.
         */
        public static final class DefaultPlacementScope extends Placeable.PlacementScope
        {
            @Override
            public final Direction getLayoutDirection() {
                return Placeable.PlacementScope.layoutDirection;
            }

            @Override
            public final int getParentWidth() {
                return Placeable.PlacementScope.parentWidth;
            }
        }
    }
}
