/*
 * ThreadLocal that creates a fresh Random the first time each thread calls get.
 */
package unnamed;

import java.util.Random;

public final class RandomStorage extends ThreadLocal {

    @Override
    public final Object initialValue() {
        return new Random();
    }
}
