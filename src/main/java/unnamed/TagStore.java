package unnamed;

import android.content.Context;

/** The app's TagRegistry, made once per process from the first context that asks for it. */
public final class TagStore {
    public static TagRegistry instance;

    private TagStore() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new TagRegistry(context);
        }
    }

    public static void record(String tag) {
        instance.record(tag);
    }
}
