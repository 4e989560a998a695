/*
 * Extends Collection2 with positionOf, mapping one int to another int.
 */
package unnamed;

public interface PositionalSource<T> extends Collection2<T> {
    int positionOf(int i);
}
