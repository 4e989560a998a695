/*
 * Parcelable status carrying an error code and two flags, written as numbered fields with
 * PageStatusCreator as its CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PageStatus extends ParcelableBase {
    public static final Parcelable.Creator<PageStatus> CREATOR = new PageStatusCreator();
    public final int errorCode;
    public final boolean hasMore;
    public final boolean isFinal;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are numbered 2 to 4 with no field 1, each written inside the header block begun
        // here and closed by finishHeader with its start position.
        int start = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 2, this.errorCode);
        ParcelWriter.writeBoolean(dest, 3, this.hasMore);
        ParcelWriter.writeBoolean(dest, 4, this.isFinal);
        ParcelWriter.finishHeader(dest, start);
    }

    public PageStatus(int errorCode, boolean hasMore, boolean isFinal) {
        this.errorCode = errorCode;
        this.hasMore = hasMore;
        this.isFinal = isFinal;
    }
}
