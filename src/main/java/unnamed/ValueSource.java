/*
 * Interface combining ValueContainer and ValueProvider for the same type R.
 */
package unnamed;

public interface ValueSource<R> extends ValueContainer<R>, ValueProvider<R>
{
}
