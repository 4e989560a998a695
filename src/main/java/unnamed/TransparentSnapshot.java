/*
 * Stands in for a parent snapshot, or for the global snapshot when there is no parent, and adds
 * its own read observer on top. Its id, invalid set, read-only state and modified sets are read
 * from that delegate on each call. Nested snapshots are taken from the delegate with this
 * wrapper's observers merged in. Calls that would set its id, parent or modified set, or record
 * reads and writes, are refused.
 */
package unnamed;

import java.util.Set;

public final class TransparentSnapshot extends BaseSnapshot {
    public final BaseSnapshot parent;
    public final Function1<Object, Unit> readObserver;
    public final Function1<Object, Unit> writeObserver;

    public TransparentSnapshot(BaseSnapshot parent, Function1<Object, Unit> readObserver) {
        // Passes id 0 and an empty invalid set to the base class; the real values come from the
        // delegate through the getters below.
        super(0, SnapshotIdSet.EMPTY, mergedReadObserverFor(parent, readObserver), mergedWriteObserverFor(parent));
        this.parent = parent;
        this.readObserver = readObserver;
        // Keeps no write observer of its own, so writes are seen only through the inherited one
        // taken from the parent or global snapshot.
        this.writeObserver = null;
    }

    @Override
    public final Snapshot takeNestedSnapshot(Function1<Object, Unit> readObserver) {
        // The caller's observer is merged with this snapshot's inherited read observers before the
        // delegate takes the nested snapshot.
        return currentSnapshot().takeNestedSnapshot(SnapshotKt.mergedReadObserver(readObserver, this.readObservers));
    }

    @Override
    public final BaseSnapshot takeNestedMutableSnapshot(Function1<Object, Unit> readObserver, Function1<Object, Unit> writeObserver) {
        BaseSnapshot currentSnapshot = currentSnapshot();
        return currentSnapshot.takeNestedMutableSnapshot(SnapshotKt.mergedReadObserver(readObserver, this.readObservers), SnapshotKt.mergedWriteObserver(writeObserver, this.writeObservers));
    }

    // Merges with the parent's read observer, or the global snapshot's when there is no parent.
    private static Function1<Object, Unit> mergedReadObserverFor(BaseSnapshot parent, Function1<Object, Unit> readObserver) {
        Function1<Object, Unit> globalObserver;
        if (parent != null) {
            globalObserver = parent.readObservers;
        } else {
            globalObserver = null;
        }
        // The global observer is also used when a parent exists but has no read observer.
        if (globalObserver == null) {
            globalObserver = SnapshotKt.currentGlobalSnapshot.get().readObservers;
        }
        return SnapshotKt.mergedReadObserver(readObserver, globalObserver);
    }

    // Parent's write observer, or the global snapshot's when there is no parent.
    private static Function1<Object, Unit> mergedWriteObserverFor(BaseSnapshot parent) {
        Function1<Object, Unit> globalObserver;
        if (parent != null) {
            globalObserver = parent.writeObservers;
        } else {
            globalObserver = null;
        }
        if (globalObserver == null) {
            globalObserver = SnapshotKt.currentGlobalSnapshot.get().writeObservers;
        }
        return SnapshotKt.mergedWriteObserver(null, globalObserver);
    }

    /**
     * Resolved on every call, so with no parent the wrapper follows whatever the global snapshot
     * is at that moment rather than the one present at construction.
     */
    public final BaseSnapshot currentSnapshot() {
        BaseSnapshot baseSnapshot = this.parent;
        if (baseSnapshot == null) {
            Object obj = SnapshotKt.currentGlobalSnapshot.get();
            ParameterChecks.checkNotNullExpressionValue(obj, "currentGlobalSnapshot.get()");
            baseSnapshot = (BaseSnapshot) obj;
        }
        return baseSnapshot;
    }

    @Override
    public final void markDisposed() {
        // Only flags this wrapper. Dispose below does the same and leaves the delegate, which is the
        // global snapshot when there is no parent, to its owner.
        this.disposed = true;
    }

    @Override
    public final void dispose() {
        markDisposed();
    }

    @Override
    public final int getId() {
        // Reports the delegate's id, not the 0 given to the base class.
        return currentSnapshot().getId();
    }

    @Override
    public final SnapshotIdSet getInvalid() {
        return currentSnapshot().getInvalid();
    }

    @Override
    public final boolean isReadOnly() {
        return currentSnapshot().isReadOnly();
    }

    @Override
    public final void recordRead(Snapshot snapshot) {
        ParameterChecks.checkNotNullParameter(snapshot, "snapshot");
        // throw null ends the method for the compiler; if throwUnsupported ever returned, a
        // NullPointerException would be thrown instead.
        SnapshotErrors.throwUnsupported();
        throw null;
    }

    @Override
    public final void recordWrite(Snapshot snapshot) {
        ParameterChecks.checkNotNullParameter(snapshot, "snapshot");
        SnapshotErrors.throwUnsupported();
        throw null;
    }

    @Override
    public final void setId(int id) {
        SnapshotErrors.throwUnsupported();
        throw null;
    }

    @Override
    public final void setParent(SnapshotIdSet value) {
        ParameterChecks.checkNotNullParameter(value, "value");
        SnapshotErrors.throwUnsupported();
        throw null;
    }

    @Override
    public final SnapshotOutcome getModified() {
        return currentSnapshot().getModified();
    }

    @Override
    public final Set<StateObject> getModifiedStateObjects() {
        return currentSnapshot().getModifiedStateObjects();
    }

    @Override
    public final void setModifiedStateObjects(Set<StateObject> set) {
        SnapshotErrors.throwUnsupported();
        throw null;
    }

    @Override
    public final void takeOverRecord(StateObject state) {
        ParameterChecks.checkNotNullParameter(state, "state");
        // Ownership of the record is handed straight to the delegate.
        currentSnapshot().takeOverRecord(state);
    }
}
