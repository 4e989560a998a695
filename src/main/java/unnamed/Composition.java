/*
 * A disposable holder for composable content that setContent replaces.
 */
package unnamed;

public interface Composition {

    void dispose();

    boolean isDisposed();

    void setContent(Function2<? super Composer, ? super Integer, Unit>
                            content);
}
