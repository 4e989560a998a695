/*
 * Returns a Random held per thread: each thread gets its own instance from the ThreadLocal
 * storage, checked non-null before the cast.
 */
package unnamed;

import java.util.Random;

public final class RandomSource extends RandomProvider {
    public final RandomStorage storage = new RandomStorage();

    @Override
    public final Random getRandom() {
        Object value = this.storage.get();
        ParameterChecks.checkValueNotNull(value, "implStorage.get()");
        return (Random)value;
    }
}
