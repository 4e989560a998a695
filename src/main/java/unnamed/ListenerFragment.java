/*
 * Fragment base that keeps result listeners in insertion order; addListener returns false for a
 * sink already present.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ListenerFragment<S> extends androidx.fragment.app.k {
    public final LinkedHashSet<ResultSink<S>> listeners = new LinkedHashSet<>();

    public boolean addListener(ResultSink<S> sink) {
        return listeners.add(sink);
    }
}
