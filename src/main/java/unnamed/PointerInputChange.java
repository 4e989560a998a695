/*
 * Snapshot of one pointer between two input samples: the current and previous uptime, position and
 * pressed flag, plus the pointer's id, type code, consumed state, optional history and scroll
 * delta. Every field is fixed at construction except historical and scrollDelta, which stay
 * writable. toString formats the long-encoded values through PointerId, PointOffset and
 * PointerType.
 */
package unnamed;

import java.util.List;

public final class PointerInputChange {
    /**
     * The reference is final, so this change holds the same ConsumedState object for its whole
     * life.
     */
    public final ConsumedState consumed;
    public long scrollDelta;
    public final long uptimeMillis;
    /**
     * May be null; toString treats null as no history.
     */
    public List<HistoricalChange> historical;
    public final boolean pressed;
    /**
     * Held as one long and formatted with PointOffset.describe; previousPosition and scrollDelta
     * use the same form.
     */
    public final long position;
    public final boolean previousPressed;
    public final long previousPosition;
    public final long previousUptimeMillis;
    public final long pointerId;
    /**
     * A code that is formatted through PointerType.describe.
     */
    public final int type;

    /**
     * Each argument is copied into its field without checks, so a null consumed or historical
     * value is stored as given.
     */
    public PointerInputChange(long id, long uptimeMillis, long position, boolean pressed, long previousUptimeMillis, long previousPosition, boolean previousPressed, ConsumedState consumed, int type, List<HistoricalChange> historical, long scrollDelta, ConstructorMarker marker) {
        this.pointerId = id;
        this.uptimeMillis = uptimeMillis;
        this.position = position;
        this.pressed = pressed;
        this.previousUptimeMillis = previousUptimeMillis;
        this.previousPosition = previousPosition;
        this.previousPressed = previousPressed;
        this.consumed = consumed;
        this.type = type;
        PointOffset.Companion companion = PointOffset.Companion;
        long defaultOffset = PointOffset.DEFAULT;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
    }

    @Override
    public String toString() {
        StringBuilder builder = EnumUtils.builder("PointerInputChange(id=");
        builder.append((Object) PointerId.describe(this.pointerId));
        builder.append(", uptimeMillis=");
        builder.append(this.uptimeMillis);
        builder.append(", position=");
        builder.append((Object) PointOffset.describe(this.position));
        builder.append(", pressed=");
        builder.append(this.pressed);
        builder.append(", previousUptimeMillis=");
        builder.append(this.previousUptimeMillis);
        builder.append(", previousPosition=");
        builder.append((Object) PointOffset.describe(this.previousPosition));
        builder.append(", previousPressed=");
        builder.append(this.previousPressed);
        builder.append(", consumed=");
        builder.append(this.consumed);
        builder.append(", type=");
        builder.append((Object) PointerType.describe(this.type));
        builder.append(", historical=");
        List<HistoricalChange> list = this.historical;
        // A missing history is shown as an empty list.
        builder.append(list == null ? EmptyListHolder.INSTANCE : list);
        builder.append(",scrollDelta=");
        builder.append((Object) PointOffset.describe(this.scrollDelta));
        builder.append(')');
        return builder.toString();
    }
}
