/*
 * Two-case result type: a shared Empty singleton, or Captured, whose constructor rejects a null
 * snapshot.
 */
package unnamed;

public abstract class SnapshotOutcome {

  public static final class Empty extends SnapshotOutcome {

    public static final Empty INSTANCE = new Empty();

  }

  public static final class Captured extends SnapshotOutcome {

    public Captured(Snapshot snapshot) {
      Intrinsics.checkNotNullParameter(snapshot, "snapshot");
    }

  }

}
