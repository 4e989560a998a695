/*
 * A Parcelable array of ParcelableItem with value equality and a lazily cached hash; it is written
 * as a count followed by each item, and read back in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableItemArray implements Parcelable {
    public static final Creator<ParcelableItemArray> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ParcelableItemArray(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ParcelableItemArray[i];
        }
    };
    public int cachedHash;
    public final int length;
    public final ParcelableItem[] items;

    public ParcelableItemArray(Parcel parcel) {
        this.length = parcel.readInt();
        this.items = new ParcelableItem[this.length];
        for (int i = 0; i < this.length; i++) {
            // Each item is read with ParcelableItem's class loader, matching the count and order
            // writeToParcel used.
            this.items[i] = (ParcelableItem) parcel.readParcelable(ParcelableItem.class.getClassLoader());
        }
    }

    @Override
    public final int hashCode() {
        // A zero means not yet computed, so an array whose hash really is 0 is recomputed on every
        // call, with the same result. The value is 527 plus Arrays.hashCode of the items.
        if (this.cachedHash == 0) {
            this.cachedHash = 527 + Arrays.hashCode(this.items);
        }
        return this.cachedHash;
    }

    public ParcelableItemArray(ParcelableItem... itemArr) {
        // Fails for an empty array. The array is kept as passed, not copied.
        Checks.checkState(itemArr.length > 0);
        this.items = itemArr;
        this.length = itemArr.length;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        // Requires exactly this class, so subclasses never compare equal.
        if (obj == null || ParcelableItemArray.class != obj.getClass()) {
            return false;
        }
        ParcelableItemArray other = (ParcelableItemArray) obj;
        if (this.length != other.length || !Arrays.equals(this.items, other.items)) {
            return false;
        }
        return z;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.length);
        for (int i2 = 0; i2 < this.length; i2++) {
            parcel.writeParcelable(this.items[i2], 0);
        }
    }
}
