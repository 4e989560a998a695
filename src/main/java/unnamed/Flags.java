/*
 * Keeps an int of bit flags; addFlags ORs new bits in without clearing any.
 */
package unnamed;

public abstract class Flags {
    public int flags;

    public final void addFlags(int i) {
        this.flags = i | this.flags;
    }

    /**
     * True only when every bit of the mask is set: with flags 0b101, mask 0b100 passes but 0b110
     * fails.
     */
    public final boolean hasFlags(int i) {
        return (this.flags & i) == i;
    }

    public final boolean hasFlagBit28() {
        return hasFlags(268435456);
    }

    public final boolean hasSignFlag() {
        return hasFlags(Integer.MIN_VALUE);
    }
}
