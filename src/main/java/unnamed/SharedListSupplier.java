/*
 * A singleton supplier whose a() returns b() of the object c05.n.a() yields, cast to f05.
 */
package unnamed;

import java.util.List;

public final class SharedListSupplier implements uj4 {

    public static final SharedListSupplier INSTANCE = new SharedListSupplier();

    @Override
    public final Object a() {
        List list = o84.a;
        return ((f05) c05.n.a()).b();
    }

}
