/*
 * A state source that can also make a copy of its state and expose its effect context.
 */
package unnamed;

public interface StoreState<S> extends StateSource<S> {

  StoreState<S> copyState();

  EffectContext getEffects();
}
