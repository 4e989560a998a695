/*
 * A shared Callable whose call returns AndroidSchedulers.Holder.DEFAULT.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DefaultValueCallable implements Callable {
	public static final DefaultValueCallable INSTANCE = new DefaultValueCallable();

	@Override
	public final Object call() {
		final Scheduler mainThread = AndroidSchedulers.MAIN_THREAD;
		return AndroidSchedulers.Holder.DEFAULT;
	}
}
