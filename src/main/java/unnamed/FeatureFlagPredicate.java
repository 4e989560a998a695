/*
 * Feeds the flags from FeatureFlagsProvider to the base predicate. A value counts as disabled when
 * its Boolean is false, and a null value throws on unboxing. A flag is active according to its
 * state.
 */
package unnamed;

import android.content.Context;

public final class FeatureFlagPredicate extends AbstractPredicate {
    public FeatureFlagPredicate(Context context, FlagsConfig configPrefs) {
        super(FeatureFlagsProvider.get(context, configPrefs).flags);
    }

    @Override
    public final boolean isDisabled(Object value) {
        return !(Boolean) value;
    }

    @Override
    public final boolean isActive(FeatureFlag item) {
        FeatureFlag feature = item;
        return feature.state.active;
    }
}
