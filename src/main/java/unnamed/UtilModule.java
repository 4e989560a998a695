package unnamed;

/** Stateless module of the AppComponentBuilder. */
public final class UtilModule {
}
