/*
 * Turns a value source into a stream that only completes. Subscribing wraps the downstream
 * observer in SubscriberObserver, which passes on the subscription, errors and completion but
 * drops every value. toObservable gives a value-ignoring IgnoreValuesStream over the same source.
 */
package unnamed;

public final class ObservableFromSingle<T> extends AbstractCompletion
    implements ToObservable<T> {

  public final ValueSource<T> source;

  public ObservableFromSingle(
      ValueSource<T> source) {
    this.source = source;
  }

  @Override public ValueStream<T> toObservable() {
    return new IgnoreValuesStream<>(source);
  }

  @Override public void subscribeActual(CompletionObserver s) {
    source.subscribe(new SubscriberObserver<T>(s));
  }

  public static final class SubscriberObserver<T>
      implements ValueObserver<T>, DisposableResource {

    public final CompletionObserver downstream;

    public DisposableResource upstream;

    public SubscriberObserver(CompletionObserver downstream) {
      this.downstream = downstream;
    }

    @Override public void onSubscribe(DisposableResource d) {
      this.upstream = d;
      downstream.onSubscribe(this);
    }

    @Override public void onNext(T t) {
      // Values are ignored.
    }

    @Override public void onError(Throwable e) {
      downstream.onError(e);
    }

    @Override public void onComplete() {
      downstream.onComplete();
    }

    /**
     * Disposal goes to the upstream handle saved in onSubscribe, so it is only valid after
     * onSubscribe has run.
     */
    @Override public void dispose() {
      upstream.dispose();
    }
  }
}
