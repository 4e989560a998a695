/*
 * Writes a Boolean value to an fr3 sink through its method f.
 */
package unnamed;

import java.io.IOException;

public final class ol1 implements er3 {
    public static final ol1 a = new ol1();

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        ql1.a fallback = ql1.e;
        ((fr3) obj2).f((Boolean) obj);
    }
}
