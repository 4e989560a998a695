/*
 * Joins the elements of an Iterable into one string, with a comma between elements.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public final class SeparatorJoiner
{
    public final String separator;

    public final String join(final Iterable<?> iterable) {
        final Iterator<?> iterator = iterable.iterator();
        final StringBuilder sb = new StringBuilder();
        try {
            // An empty iterable yields the empty string. The separator goes only between elements,
            // so a, b and c give "a,b,c".
            if (iterator.hasNext()) {
                appendElement(sb, iterator.next());
                while (iterator.hasNext()) {
                    ((Appendable) sb).append(this.separator);
                    appendElement(sb, iterator.next());
                }
            }
        }
        catch (IOException ex) {
            // StringBuilder's append never throws IOException, so this branch is not expected to
            // run; if it did, the exception would be wrapped as an error.
            throw new AssertionError(ex);
        }
        return sb.toString();
    }

    // Character sequences are appended as they are, anything else through toString()
    private static void appendElement(final Appendable appendable, final Object o) throws IOException {
        // A null element throws NullPointerException, which stops the join and discards the
        // partial result.
        Objects.requireNonNull(o);
        if (o instanceof CharSequence) {
            appendable.append((CharSequence) o);
        }
        else {
            appendable.append(o.toString());
        }
    }

    public SeparatorJoiner() {
        this.separator = ",";
    }
}
