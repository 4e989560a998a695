/*
 * Wraps a Callback for a SettingsCallbacksStub. The constructor rejects a null listener through
 * Checks.checkArgument.
 */
package unnamed;

public final class ListenerWrapper extends SettingsCallbacksStub {

	public final Callback listener;

	public ListenerWrapper(Callback listener) {
		Checks.checkArgument(listener != null, "listener can't be null.");
		this.listener = listener;
	}


}
