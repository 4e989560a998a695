/*
 * Extends ListSource with subList, which takes one int and returns another ListSource.
 */
package unnamed;

public interface SliceableSource<T> extends ListSource<T> {
    ListSource<T> subList(int i);
}
