/*
 * Pairs a composition local with a value; this constructor passes compositionLocal to hp3.h and
 * always sets overwrite to true.
 */
package unnamed;

public final class ProvidedValue<T> {

  public final v40<T> compositionLocal;
  public final T value;

  public final boolean overwrite;

  public ProvidedValue(v40<T> compositionLocal, T value) {
    hp3.h(compositionLocal, "compositionLocal");
    this.compositionLocal = compositionLocal;
    this.value = value;
    this.overwrite = true;
  }
}
