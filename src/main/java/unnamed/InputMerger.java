/*
 * Abstract strategy for combining a list of WorkManager Data inputs into one Data. TAG is built
 * once through WorkLog.tag.
 */
package unnamed;

import androidx.work.Data;

import java.util.List;

public abstract class InputMerger {

    public static final String TAG;

    static {
        TAG = WorkLog.tag("InputMerger");
    }

    public abstract Data merge(final List<Data> inputs);
}
