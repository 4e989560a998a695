package unnamed;

/**
 * Dagger module providing system services (the notification manager). Stateless: R8 inlined its provides-methods into the factories,
 * which only null-check the instance.
 */
public final class SystemServiceModule {
}
