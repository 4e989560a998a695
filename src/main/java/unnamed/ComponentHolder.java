package unnamed;

/** Holds the process's AppComponentBuilder, made once in App.onCreate. */
public final class ComponentHolder {
    public static AppComponentBuilder componentBuilder;

    private ComponentHolder() {
    }
}
