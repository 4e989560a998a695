package unnamed;

import com.telvomex.garage.touch.App;

/** The small process-wide component made in App.onCreate before the main object graph. */
public final class AppComponentBuilder {
    public final App app;
    public final UtilModule utilModule;
    public final EnumConverters converters;

    public AppComponentBuilder(App app, UtilModule utilModule, EnumConverters converters) {
        this.app = app;
        this.utilModule = utilModule;
        this.converters = converters;
    }
}
