package unnamed;

/** Source that a subscriber can be attached to. */
public interface Subscribable<T> {
	void subscribe(final Subscriber<? super T> subscriber);
}
