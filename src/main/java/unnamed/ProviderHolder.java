/*
 * Builds one shared instance in the static initializer; get() reads the Tracker from a delegate
 * that wraps a constant supplier of a ModelFactory.
 */
package unnamed;

public final class ProviderHolder implements ValueSupplier2 {

	public final ValueSupplier2<Tracker> delegate;
	public static ProviderHolder INSTANCE;

	static {
		ProviderHolder instance = new ProviderHolder();
		INSTANCE = instance;
	}

	/**
	 * Calls start() on the shared Tracker and returns true whenever start() returns normally.
	 */
	public static boolean isTrackerEnabled() {
		((Tracker) INSTANCE.get()).start();
		return true;
	}

	@Override
	public final Object get() {
		return (Tracker) delegate.get();
	}

	public ProviderHolder() {
		ModelFactory factory = new ModelFactory();
		ConstantSupplier supplier = new ConstantSupplier<>(factory);
		delegate = MiscUtils.wrapSerializable(supplier);
	}
}
