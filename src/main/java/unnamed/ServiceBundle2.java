/*
 * Immutable holder that groups a Context with a primary and a secondary TimeSource.
 */
package unnamed;

import android.content.Context;

public final class ServiceBundle2 {
	public final Context context;
	public final TimeSource primary;
	public final TimeSource secondary;

	public ServiceBundle2(Context context, TimeSource primary, TimeSource secondary) {
		this.context = context;
		this.primary = primary;
		this.secondary = secondary;
	}
}
