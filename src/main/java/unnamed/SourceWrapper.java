/*
 * Registry entry holding one SourceProvider, fixed at construction.
 */
package unnamed;

public final class SourceWrapper implements SourceRegistry.Entry {
    public final SourceProvider source;

    public SourceWrapper(SourceProvider source) {
        this.source = source;
    }
}
