/*
 * Parcelable result with an int code and a Payload, written inside a framed object with code as
 * field 2 and payload as field 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel extends ResultParcelBase {
    public final int code;
    public final Payload payload;
    public final static Parcelable.Creator<ResultParcel> CREATOR = new ResultCreator();

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header opened here is closed by finishObjectHeader after both fields, so every field
        // write must sit between the two calls.
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 2, this.code);
        Payload payload1 = this.payload;
        ParcelWriter.writeParcelable(dest, 3, payload1, flags);
        ParcelWriter.finishObjectHeader(dest, header);
    }

    public ResultParcel(int code, Payload payload) {
        this.code = code;
        this.payload = payload;
    }
}
