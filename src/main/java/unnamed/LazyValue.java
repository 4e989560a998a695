/*
 * Holds a value produced on demand from a source, using double-checked locking on this instance so
 * the source is set once and the value computed once. Both fields are volatile, so the unlocked
 * first checks see writes made inside the locks. Once value is non-null, getValue no longer
 * consults the source. equals compares by source when both sides have one, and by computed value
 * when neither does.
 */
package unnamed;

public class LazyValue {

    public volatile rt4 source;
    public volatile lo4 value;

    static {
        zp4.a();
    }

    /**
     * Prefers the computed value's e(), falls back to the source's d(), and reports 0 when neither
     * is set.
     */
    public final int count() {
        if (value != null) return value.e();
        if (source != null) return source.d();
        return 0;
    }

    public final rt4 initSource(rt4 param) {
        if (source == null) {
            synchronized(this) {
                if (source == null) {
                    try {
                        // Keeps the catch clause below reachable for the compiler.
                        if (false) {
                            throw (ur4) null;
                        }
                        source = param;
                        value = lo4.n;
                    } catch (ur4 e) {
                        source = param;
                        value = lo4.n;
                    }
                }
            }
        }
        return source;
    }

    public final lo4 getValue() {
        if (value != null)
            return value;
        synchronized(this) {
            if (value != null)
                return value;
            value = source == null ? lo4.n : source.c();
            return value;
        }
    }

    @Override
    public boolean equals(Object output) {
        if (this == output) {
            return true;
        } else if (!(output instanceof LazyValue)) {
            return false;
        } else {
            LazyValue other = (LazyValue) output;
            ut4 ownSource = this.source;
            ut4 otherSource = other.source;
            if (ownSource == null && otherSource == null) {
                return this.getValue().equals(other.getValue());
            }
            if (ownSource != null && otherSource != null) {
                return ownSource.equals(otherSource);
            }
            if (ownSource != null) {
                // When only one side has a source, the other side is given one built by j() from
                // it, and then the two sources are compared.
                return ownSource.equals(other.initSource(ownSource.j()));
            }
            return this.initSource(otherSource.j()).equals(otherSource);
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        return result;
    }
}
