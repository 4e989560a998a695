/*
 * Adapts a per-code-point check to TextTranslator's translate method: subclasses decide whether
 * the code point at index i is handled and written out.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public abstract class CodePointFilter extends TextTranslator {
    public abstract boolean translateCodePoint(int codePoint, Writer writer) throws IOException;

    @Override
    public final int translate(CharSequence charSequence, int i, Writer writer) throws IOException {
        // Returns 1 when the code point is handled and 0 otherwise, even when the code point spans
        // two chars.
        return translateCodePoint(Character.codePointAt(charSequence, i), writer) ? 1 : 0;
    }
}
