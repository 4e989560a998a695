/*
 * An immutable, Parcelable list of Records, each holding flags, times, counters and a list of
 * index and offset Checkpoints. writeToParcel writes a count and then each record's fields in a
 * fixed order. The Parcel constructor and Record(Parcel) read them back in that same order, so the
 * writer and the readers must change together. CREATOR rebuilds a batch through the Parcel
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordBatch extends BatchBase {

  public RecordBatch(Parcel parcel) {
    // The count comes straight from the parcel; a negative value makes the ArrayList constructor
    // throw.
    int size = parcel.readInt();
    List<Record> records = new ArrayList<>(size);
    for (int i = 0; i < size; i++) {
      records.add(new Record(parcel));
    }
    items = Collections.unmodifiableList(records);
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    int size = items.size();
    out.writeInt(size);
    for (int i = 0; i < size; i++) {
      Record rec = items.get(i);
      out.writeLong(rec.timestamp);
      // Each boolean takes one byte, 1 for true and 0 for false, and the reader treats only 1 as
      // true.
      out.writeByte((byte) (rec.sticky ? 1 : 0));
      out.writeByte((byte) (rec.muted ? 1 : 0));
      out.writeByte((byte) (rec.pinned ? 1 : 0));
      // The checkpoints sit between pinned and lastSeen as a count followed by index and offset
      // pairs, which is where Record(Parcel) reads them.
      int numberCheckpoints = rec.entries.size();
      out.writeInt(numberCheckpoints);
      for (int j = 0; j < numberCheckpoints; j++) {
        Checkpoint checkpoint = rec.entries.get(j);
        out.writeInt(checkpoint.index);
        out.writeLong(checkpoint.offset);
      }
      out.writeLong(rec.lastSeen);
      out.writeByte((byte) (rec.archived ? 1 : 0));
      out.writeLong(rec.deadline);
      out.writeInt(rec.priority);
      out.writeInt(rec.count);
      out.writeInt(rec.level);
    }
  }

  public RecordBatch(List<Record> input) {
    // The caller's list is wrapped, not copied, so changing it later changes items too.
    items = Collections.unmodifiableList(input);
  }

  public static final Parcelable.Creator<RecordBatch> CREATOR =
      new Parcelable.Creator<RecordBatch>() {
    @Override public RecordBatch createFromParcel(Parcel parcel) {
      // Reads from the parcel's current position, which must be the start of what writeToParcel
      // wrote.
      return new RecordBatch(parcel);
    }

    @Override public RecordBatch[] newArray(int size) {
      return new RecordBatch[size];
    }
  };

  public final List<Record> items;

  public static final class Record {

    public final long timestamp;
    public final boolean sticky;
    public final boolean muted;
    public final boolean pinned;
    public final List<Checkpoint> entries;
    public final long lastSeen;
    public final boolean archived;
    public final long deadline;
    public final int priority;
    public final int count;
    public final int level;

    public Record(Parcel parcel) {
      timestamp = parcel.readLong();
      sticky = parcel.readByte() == 1;
      muted = parcel.readByte() == 1;
      pinned = parcel.readByte() == 1;
      int checkpointsSize = parcel.readInt();
      List<Checkpoint> checkpoints = new ArrayList<>(checkpointsSize);
      for (int i = 0; i < checkpointsSize; i++) {
        checkpoints.add(new Checkpoint(parcel.readInt(),
            parcel.readLong()));
      }
      entries = Collections.unmodifiableList(checkpoints);
      lastSeen = parcel.readLong();
      archived = parcel.readByte() == 1;
      deadline = parcel.readLong();
      priority = parcel.readInt();
      count = parcel.readInt();
      level = parcel.readInt();
    }

    public Record(long timestamp, boolean sticky,
        boolean muted, boolean pinned, List<Checkpoint> entries,
        long lastSeen, boolean archived, long deadline, int priority,
        int count, int level) {
      this.timestamp = timestamp;
      this.sticky = sticky;
      this.muted = muted;
      this.pinned = pinned;
      // Like items, the checkpoint list is wrapped, not copied.
      this.entries = Collections.unmodifiableList(entries);
      this.lastSeen = lastSeen;
      this.archived = archived;
      this.deadline = deadline;
      this.priority = priority;
      this.count = count;
      this.level = level;
    }
  }

  public static final class Checkpoint {

    public final int index;
    public final long offset;

    public Checkpoint(int index, long offset) {
      this.index = index;
      this.offset = offset;
    }
  }
}
