/*
 * IntPredicate singleton whose isAllowed accepts only 1 and 2. Every other int, including 0 and
 * negatives, is rejected.
 */
package unnamed;

public final class ValidityChecker implements IntPredicate {
    public static final ValidityChecker INSTANCE = new ValidityChecker();

    @Override
    public final boolean isAllowed(int typeIn) {
        boolean z = true;
        if (!(typeIn == 1 || typeIn == 2)) {
            z = false;
        }
        return z;
    }
}
