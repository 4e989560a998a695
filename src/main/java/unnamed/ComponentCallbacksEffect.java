/*
 * A DisposableEffect body that registers component callbacks on the application context and
 * returns a CallbacksRegistration built from the same context and callbacks as the effect's
 * result.
 */
package unnamed;

import android.content.Context;

public final class ComponentCallbacksEffect extends Lambda implements Function1 {

  public final Context context;

  public final ComponentCallbacksImpl callbacks;

  public ComponentCallbacksEffect(Context context, ComponentCallbacksImpl callbacks) {
    super(1);

    this.context = context;
    this.callbacks = callbacks;
  }

  // Registers the callbacks with the application context and returns the effect's result.
  @Override
  public final Object invoke(Object receiver) {
    final DisposableEffectScope $this$DisposableEffect = (DisposableEffectScope) receiver;
    // Throws at once if the effect scope is null, before anything is registered.
    Intrinsics.checkNotNullParameter($this$DisposableEffect, "$this$DisposableEffect");
    Context applicationContext = context.getApplicationContext();
    // The registration goes on the application context, not the context passed in.
    applicationContext.registerComponentCallbacks(callbacks);
    Context context = this.context;
    ComponentCallbacksImpl callbacks = this.callbacks;
    final CallbacksRegistration handle = new CallbacksRegistration(context, callbacks);
    return handle;
  }

}
