package unnamed;

/**
 * Dagger module providing the sound player. Stateless: R8 inlined its provides-methods into the factories,
 * which only null-check the instance.
 */
public final class SoundModule {
}
