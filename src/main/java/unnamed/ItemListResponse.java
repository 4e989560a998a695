/*
 * Parcelable holding a version code and a list of ListEntry items, with ItemListResponseCreator as
 * its CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ItemListResponse extends ParcelableBase {
    public static final Parcelable.Creator<ItemListResponse> CREATOR = new ItemListResponseCreator();
    public final int versionCode;
    public List<ListEntry> items;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field 1 holds the version and field 2 the typed list, inside a header opened here and
        // closed by finishHeader with the returned start position.
        int start = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 1, this.versionCode);
        ParcelWriter.writeTypedList(dest, 2, this.items);
        ParcelWriter.finishHeader(dest, start);
    }

    public ItemListResponse(int version, List<ListEntry> items) {
        this.versionCode = version;
        this.items = items;
    }
}
