/*
 * Caches the processor count the runtime reports, read once at class load.
 */
package unnamed;

public final class CpuCount {
    public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
}
