/*
 * An Observable operator. subscribeActual asks the supplier for a fresh collection per subscriber,
 * then subscribes an inner observer to the upstream source. That observer adds each item to the
 * collection and hands itself downstream as the Disposable. On completion it emits the collection
 * as the single item, then completes. On error it drops the collection and forwards the error.
 */
package unnamed;

import java.util.Collection;

/**
 * Collects every item of the source into a supplied collection and emits that collection once the source completes.
 */
public final class SourceToCollectionOperator<T, U extends Collection<? super T>> extends AbstractObservableWithUpstream<T, U> {
  public final Supplier<U> supplier;

  public SourceToCollectionOperator(ObservableSource<T> source, Supplier<U> supplier) {
    super(source);

    this.supplier = supplier;
  }

  @Override
  public final void subscribeActual(Observer<? super U> observer) {
    U collection;

    try {
      final U collection1 = supplier.get();
      ObjectHelper.requireNonNull(collection1, "The collectionSupplier returned a null Collection.");
      collection = collection1;
    } catch (Throwable e) {
      // Fatal errors are rethrown. Any other error is reported as an empty disposable followed by
      // onError, since observers expect onSubscribe first, and the source is never subscribed.
      Exceptions.throwIfFatal(e);

      observer.onSubscribe(EmptyDisposable.INSTANCE);
      observer.onError(e);
      return;
    }

    source.subscribe(new ToCollectionObserver<T, U>(observer, collection));
  }

  public static final class ToCollectionObserver<T, U extends Collection<? super T>> implements Observer<T>, Disposable {
    public final Observer<? super U> downstream;

    public Disposable upstream;

    public U collection;

    public ToCollectionObserver(Observer<? super U> downstream, U collection) {
      this.downstream = downstream;
      this.collection = collection;
    }

    @Override
    public final void onComplete() {
      U c = collection;
      // Clearing the field before emitting releases the collection from this observer once it has
      // been handed downstream.
      collection = null;
      downstream.onNext(c);
      downstream.onComplete();
    }

    @Override
    public final void onError(Throwable t) {
      collection = null;
      downstream.onError(t);
    }

    @Override
    public final void onSubscribe(Disposable d) {
      if (DisposableHelper.validate(upstream, d)) {
        upstream = d;

        downstream.onSubscribe(this);
      }
    }

    @Override
    public final void onNext(T t) {
      collection.add(t);
    }

    @Override
    public final void dispose() {
      upstream.dispose();
    }
  }
}
