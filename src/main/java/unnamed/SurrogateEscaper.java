/*
 * Reports code points 0xD800 to 0xDFFF, the surrogate range, as handled without writing anything
 * for them.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public final class SurrogateEscaper extends CodePointFilter {
    @Override
    public final boolean translateCodePoint(int i, Writer writer) throws IOException {
        return i >= 55296 && i <= 57343;
    }
}
