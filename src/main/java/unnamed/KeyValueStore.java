/*
 * Contract for integer values keyed by string, which can be set, incremented, decremented, cleared
 * or observed as an Observable.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;

public interface KeyValueStore {
    void clear(String key);

    void increment(String key);

    Observable<Integer> observe(String key);

    void set(String key, int value);

    void decrement(String key);
}
