/*
 * Abstract base that joins Binder with IInterface and BinderContract, adding only a zero flags
 * constant.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class MeasurementBinderBase extends Binder implements BinderContract, IInterface {

    public static final int NO_FLAGS = 0;
}
