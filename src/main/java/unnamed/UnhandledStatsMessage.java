/*
 * Runnable that throws an AssertionError naming the message's what code, appended directly after
 * "Unhandled stats message.". StatsCollector posts it for codes it does not recognise.
 */
package unnamed;

import android.os.Message;

public final class UnhandledStatsMessage implements Runnable {
	public final Message message;

	@Override
	public final void run() {
		throw new AssertionError(StringBuilders.startWith("Unhandled stats message.").append(message.what).toString());
	}

	public UnhandledStatsMessage(Message message) {
		this.message = message;
	}
}
