/*
 * Maps each upstream value to an inner ObservableSource and forwards only the values of the most
 * recent inner source, disposing the previous one on every new upstream value. FlatMapMainObserver
 * receives the upstream events and tags each InnerObserver with a generation number taken from its
 * index field. It serializes emission in drain, which every inner and upstream event calls. Inner
 * events whose generation no longer matches index are discarded, and downstream completes only
 * after upstream is done and no inner source is current.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapOperator<T, R> extends UpstreamOperator<T, R> {
   public final Callback<? super T, ? extends ObservableSource<? extends R>> mapper;
   /**
    * Passed to each InnerObserver as its prefetch, which sizes the BoundedQueue that inner
    * creates.
    */
   public final int maxConcurrency;

   public FlatMapOperator(ObservableSource source, Callback mapper, int maxConcurrency) {
      super(source);
      this.mapper = mapper;
      this.maxConcurrency = maxConcurrency;
   }

   @Override
   public final void subscribeActual(Observer<? super R> observer) {
      // The source is subscribed with a main observer only when ScalarSupport.tryScalar returns
      // false.
      if(!ScalarSupport.tryScalar(this.source, observer, this.mapper)) {
         this.source.subscribe(new FlatMapMainObserver<>(observer, this.mapper, this.maxConcurrency));
      }

   }

   /**
    * Keeps its own upstream disposable in the inherited AtomicReference, so
    * DisposableHelper.dispose on the inner cancels that subscription.
    */
   public static final class InnerObserver<T, R> extends AtomicReference<Disposable> implements Observer<R> {
      public volatile boolean done;
      public final long generation;
      public final FlatMapMainObserver<T, R> parent;
      public final int prefetch;
      public volatile ValueQueue<R> queue;

      public InnerObserver(FlatMapMainObserver<T, R> parent, long generation, int prefetch) {
         this.parent = parent;
         this.generation = generation;
         this.prefetch = prefetch;
      }

      @Override
      public final void onComplete() {
         if(this.generation == this.parent.index) {
            this.done = true;
            this.parent.drain();
         }

      }

      @Override
      public final void onError(Throwable error) {
         FlatMapMainObserver<T, R> parent = this.parent;
         Objects.requireNonNull(parent);
         // Errors from a stale inner, or ones the collector refuses, go to RxJavaPlugins instead
         // of downstream.
         if(this.generation == parent.index && ExceptionHelper.addThrowable(parent.errors, error)) {
            if(!parent.delayErrors) {
               parent.upstream.dispose();
               parent.done = true;
            }

            this.done = true;
            parent.drain();
         } else {
            RxJavaPlugins.onError(error);
         }

      }

      @Override
      public final void onNext(R value) {
         if(this.generation == this.parent.index) {
            // A null value is not queued, but drain still runs.
            if(value != null) {
               this.queue.offer(value);
            }

            this.parent.drain();
         }

      }

      @Override
      public final void onSubscribe(Disposable disposable) {
         if(DisposableHelper.setOnce(this, disposable)) {
            if(disposable instanceof DisposablePositionalSource) {
               PositionalSource source = (DisposablePositionalSource)disposable;
               // With mode 1 the source's queue is used as it is and the inner is marked done at
               // once, so drain can empty it and retire the inner. With mode 2 the queue is used
               // but done waits for onComplete. Any other mode falls back to a BoundedQueue.
               int mode = source.positionOf(7);
               if(mode == 1) {
                  this.queue = source;
                  this.done = true;
                  this.parent.drain();
                  return;
               }

               if(mode == 2) {
                  this.queue = source;
                  return;
               }
            }

            this.queue = new BoundedQueue<>(this.prefetch);
         }

      }
   }

   public static final class FlatMapMainObserver<T, R> extends AtomicInteger implements Observer<T>, Disposable {
      /**
       * Sentinel that is disposed in the static block; once current holds it, onNext installs no
       * further inners.
       */
      public static final InnerObserver<Object, Object> CANCELLED = new InnerObserver<>(null, -1L, 1);
      public volatile boolean cancelled;
      public final Observer<? super R> downstream;
      public volatile boolean done;
      public final AtomicReference<InnerObserver<T, R>> current = new AtomicReference<>();
      public final boolean delayErrors;
      public final ErrorCollector errors;
      /**
       * Raised by each upstream onNext; every inner compares its generation against it.
       */
      public volatile long index;
      public final Callback<? super T, ? extends ObservableSource<? extends R>> mapper;
      public final int maxConcurrency;
      public Disposable upstream;

      static {
         DisposableHelper.dispose(CANCELLED);
      }

      public FlatMapMainObserver(Observer downstream, Callback mapper, int maxConcurrency) {
         this.downstream = downstream;
         this.mapper = mapper;
         this.maxConcurrency = maxConcurrency;
         this.delayErrors = false;
         this.errors = new ErrorCollector();
      }

      public final void disposeCurrent() {
         // Setting CANCELLED instead of null keeps later onNext calls from installing a new inner.
         InnerObserver<T, R> previous = this.current.getAndSet((InnerObserver)CANCELLED);
         if(previous != null) {
            DisposableHelper.dispose(previous);
         }

      }

      // emits queued values of the latest inner source until no more work was requested
      public final void drain() {
         // The AtomicInteger counts the drain passes that were asked for. Only the caller that
         // raises it from 0 runs the loop; other callers just add work.
         if(this.getAndIncrement() != 0) {
            return;
         }

         Observer<? super R> downstream = this.downstream;
         AtomicReference current = this.current;
         boolean delayErrors = this.delayErrors;
         int missed = 1;

         while(true) {
            if(this.cancelled) {
               return;
            }

            if(this.done) {
               boolean empty = current.get() == null;
               if(delayErrors) {
                  if(empty) {
                     Throwable error = this.errors.get();
                     if(error != null) {
                        downstream.onError(error);
                     } else {
                        downstream.onComplete();
                     }

                     return;
                  }
               } else {
                  // A pending error leaves the loop and reaches tryTerminateConsumer, while
                  // completion also needs current to be empty.
                  if(this.errors.get() != null) {
                     break;
                  }

                  if(empty) {
                     downstream.onComplete();
                     return;
                  }
               }
            }

            InnerObserver inner = (InnerObserver)current.get();
            if(inner != null) {
               ValueQueue queue = inner.queue;
               if(queue != null) {
                  boolean retry = false;

                  while(true) {
                     if(this.cancelled) {
                        return;
                     }

                     // If another inner has replaced this one, the inner loop exits and the outer
                     // loop reads current again.
                     if(inner == current.get()) {
                        if(!delayErrors && this.errors.get() != null) {
                           this.errors.tryTerminateConsumer(downstream);
                           return;
                        }

                        // done is read before polling, so done true followed by an empty poll
                        // proves the inner has emitted everything and it can be cleared from
                        // current by the compare-and-set below.
                        boolean innerDone = inner.done;

                        Object value;
                        try {
                           value = queue.poll();
                        } catch (Throwable error) {
                           Exceptions.throwIfFatal(error);
                           this.errors.add(error);
                           current.compareAndSet(inner, null);
                           if(!delayErrors) {
                              this.disposeCurrent();
                              this.upstream.dispose();
                              this.done = true;
                           } else {
                              DisposableHelper.dispose(inner);
                           }

                           retry = true;
                           value = null;
                        }

                        boolean empty = value == null;
                        if(!innerDone || !empty) {
                           if(empty) {
                              break;
                           }

                           downstream.onNext((R)value);
                           continue;
                        }

                        current.compareAndSet(inner, null);
                     }

                     retry = true;
                     break;
                  }

                  if(retry) {
                     continue;
                  }
               }
            }

            // Example: one pass is running and two drain calls arrive, so the counter reads 3.
            // Subtracting 1 gives 2, so the loop repeats; subtracting 2 then gives 0 and it exits.
            missed = this.addAndGet(-missed);
            if(missed == 0) {
               return;
            }
         }

         this.errors.tryTerminateConsumer(downstream);
      }

      @Override
      public final void dispose() {
         // The cancelled flag makes repeated dispose calls do nothing.
         if(!this.cancelled) {
            this.cancelled = true;
            this.upstream.dispose();
            this.disposeCurrent();
            this.errors.terminate();
         }

      }

      @Override
      public final void onComplete() {
         if(!this.done) {
            this.done = true;
            this.drain();
         }

      }

      @Override
      public final void onError(Throwable error) {
         // An upstream error disposes the current inner at once, and drain then reports the error.
         if(!this.done && ExceptionHelper.addThrowable(this.errors, error)) {
            if(!this.delayErrors) {
               this.disposeCurrent();
            }

            this.done = true;
            this.drain();
         } else {
            RxJavaPlugins.onError(error);
         }

      }

      @Override
      public final void onNext(T value) {
         // The generation advances before the mapper runs, so late events from the old inner are
         // already stale.
         long generation = this.index + 1L;
         this.index = generation;
         InnerObserver<T, R> previous = this.current.get();
         if(previous != null) {
            DisposableHelper.dispose(previous);
         }

         ObservableSource source;
         try {
            ObservableSource mapped = (ObservableSource)this.mapper.apply(value);
            Objects.requireNonNull(mapped, "The ObservableSource returned is null");
            source = mapped;
         } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            // A mapper failure or a null result disposes upstream and terminates through onError.
            this.upstream.dispose();
            this.onError(error);
            return;
         }

         InnerObserver<T, R> inner = new InnerObserver<>(this, generation, this.maxConcurrency);

         InnerObserver<T, R> existing;
         // Retries until the new inner replaces current. Finding CANCELLED means the operator was
         // disposed or ended with an error, and then the inner is never subscribed.
         do {
            existing = this.current.get();
            if(existing == CANCELLED) {
               return;
            }
         } while(!this.current.compareAndSet(existing, inner));

         // Subscribing after installation lets the inner's first events find it current.
         source.subscribe(inner);
      }

      @Override
      public final void onSubscribe(Disposable upstream) {
         if(DisposableHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            this.downstream.onSubscribe(this);
         }

      }
   }
}
