/*
 * Abstract base that holds a required name, a directory flag and a parent link. Subclasses supply
 * getSize. lastModified starts at -1 until it is set, and toString returns the name.
 */
package unnamed;

public abstract class NamedItem {
    public Directory parent;
    public final String name;
    public final boolean isDirectory;
    public long lastModified;

    public abstract long getSize();

    @Override
    public final String toString() {
        return this.name;
    }

    public NamedItem(String name, boolean isDirectory) {
        ParameterChecks.checkNotNull(name, "name");
        this.name = name;
        this.isDirectory = isDirectory;
        this.lastModified = -1L;
    }
}
