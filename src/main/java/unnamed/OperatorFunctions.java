package unnamed;

import com.google.common.base.Predicate;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

/**
 * kind selects the branch only in accept; apply behaves the same for every instance. Library
 * lambdas that R8 merged into this class (an ExoPlayer extractors factory, a datatransport store
 * transform, a Firebase version extractor) and list mappers no caller uses are not kept.
 */
public final class OperatorFunctions implements Consumer<Object>, Predicate<Object> {
    /**
     * ONE_SECONDARY and ONE share kind 1, and ZERO_SECONDARY and ZERO share kind 0; they are
     * separate instances with identical behavior.
     */
    public static final OperatorFunctions ONE_SECONDARY = new OperatorFunctions(1);
    public static final OperatorFunctions SIX = new OperatorFunctions(6);
    public static final OperatorFunctions THREE = new OperatorFunctions(3);
    public static final OperatorFunctions TWO = new OperatorFunctions(2);
    public final int kind;
    public static final OperatorFunctions FIVE = new OperatorFunctions(5);
    public static final OperatorFunctions ZERO = new OperatorFunctions(0);
    public static final OperatorFunctions ONE = new OperatorFunctions(1);
    public static final OperatorFunctions ZERO_SECONDARY = new OperatorFunctions(0);

    @Override
    public final void accept(Object obj) {
        // kind 0 logs the settings-update success and ignores the value. Every other kind treats
        // obj as a Throwable and logs it as an error.
        switch (this.kind) {
            case 0:
                Timber.d("Successfully updated settings");
                return;
            default:
                Timber.e((Throwable) obj);
                return;
        }
    }

    @Override
    public final boolean apply(Object obj) {
        RawContact rawContact = (RawContact) obj;
        // Keeps every contact that is not archived; XOR with true negates the comparison.
        return (rawContact.status() == RawContact.StatusType.ARCHIVED) ^ true;
    }

    public OperatorFunctions(int i) {
        this.kind = i;
    }
}
