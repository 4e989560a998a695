/*
 * A qg0 subclass, built with argument 1, that adds one mutable long value.
 */
package unnamed;

public class LongBufferBase extends qg0 {

    public long value;

    public LongBufferBase() {
        super(1);
    }
}
