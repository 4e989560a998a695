/*
 * Declares a mode and an int result for text at an index.
 */
package unnamed;

public interface CharFilter {
    int mode();

    int apply(TextState state, CharSequence text, int index);
}
