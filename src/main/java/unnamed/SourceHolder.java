/*
 * Keeps one final wx reference and declares no methods of its own.
 */
package unnamed;

public final class SourceHolder implements wu1.a<wu1<Object>> {

    public final wx source;

    public SourceHolder(wx source) {
        this.source = source;
    }

}
