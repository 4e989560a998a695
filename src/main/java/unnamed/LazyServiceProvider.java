package unnamed;

import java.util.List;

public final class LazyServiceProvider implements uj4 {
    public static final LazyServiceProvider INSTANCE = new LazyServiceProvider();

    @Override
    public final Object a() {
        // Reading o84.a makes sure that class is initialised first.
        List list = o84.a;
        return ((iz4) jz4.n.a()).a();
    }
}
