/*
 * Reports a resolution to its owner: a result is stored in the owner's results before
 * notifySelection is called. isResolvable marks the results UNRESOLVED and always answers true.
 */
package unnamed;

import java.util.Objects;

public final class SelectionTask extends BaseResolutionTask {
    public final SelectionOwner owner;

    public SelectionTask(SelectionOwner owner, int i) {
        super(owner, i, null);
        this.owner = owner;
    }

    @Override
    public final void notifyResult(Resolution resolution) {
        Objects.requireNonNull(this.owner);
        this.owner.results.set(resolution);
        this.owner.notifySelection(resolution);
    }

    @Override
    public final boolean isResolvable() {
        this.owner.results.set(Resolution.UNRESOLVED);
        return true;
    }
}
