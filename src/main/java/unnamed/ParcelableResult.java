/*
 * Parcelable result holding an int code and a payload. It writes them in the safe-parcel layout as
 * field 2 and field 3 inside an object header, and reading them back is left to CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableResult> CREATOR = new ParcelableResultCreator();
    public final int code;
    public final Payload payload;

    public ParcelableResult(int code, Payload payload) {
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header's start offset is kept so finishObjectHeader can record the object's length
        // once the fields are written. Every field write has to sit between these two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 2, code);
        // The incoming flags are passed through so the payload is written with the same flags.
        SafeParcelWriter.writeParcelable(parcel, 3, payload, i);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
