/*
 * Immutable pair of an uptime timestamp in milliseconds and a packed position. toString renders
 * the position through PointerPosition.format instead of as a raw long.
 */
package unnamed;

public final class HistoricalChange {
	public final long uptimeMillis;
	public final long position;

	@Override
	public final String toString() {
		return StringBuilders.startWith("HistoricalChange(uptimeMillis=").append(this.uptimeMillis).append(", position=")
				.append((Object) PointerPosition.format(this.position)).append(')').toString();
	}

	public HistoricalChange(long uptimeMillis, long position) {
		this.uptimeMillis = uptimeMillis;
		this.position = position;
	}
}
