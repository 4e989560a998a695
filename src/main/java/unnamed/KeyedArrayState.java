/*
 * Holds per-slot configs and selections plus an opaque info object, and compares one slot with the
 * same slot of another state.
 */
package unnamed;

public final class KeyedArrayState {
    public final SlotConfig[] configs;
    public final SlotSelection[] selections;
    public final int length;
    public final Object info;

    public KeyedArrayState(SlotConfig[] slotConfigs, SlotSelection[] slotSelections, Object obj) {
        this.configs = slotConfigs;
        // The selections array is cloned, so later writes to the caller's array don't show here;
        // configs is kept by reference.
        this.selections = (SlotSelection[]) slotSelections.clone();
        this.info = obj;
        // Counts config slots; any index passed below must be valid in both arrays.
        this.length = slotConfigs.length;
    }

    public final boolean isEquivalent(KeyedArrayState keyedArrayState, int i) {
        boolean z;
        // A null other state is never equivalent; both the config and the selection at index i
        // must match through BuildInfo.areEqual.
        if (keyedArrayState == null || !BuildInfo.areEqual(this.configs[i], keyedArrayState.configs[i])) {
            return false;
        }
        if (BuildInfo.areEqual(this.selections[i], keyedArrayState.selections[i])) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return true;
        }
        return false;
    }

    public final boolean isSlotEnabled(int i) {
        if (this.configs[i] != null) {
            return true;
        }
        return false;
    }
}
