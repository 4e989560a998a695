/*
 * Parcelable value pairing a name with a byte payload, equal to another frame when both the name
 * and the byte contents match. writeToParcel writes the name then the bytes, the Parcel
 * constructor reads them back in that order, and CREATOR rebuilds frames through that constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BinaryFrame extends NamedValue {
    public final byte[] data;
    public static final Parcelable.Creator<BinaryFrame> CREATOR;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && BinaryFrame.class == o.getClass()) {
            BinaryFrame binaryFrame = (BinaryFrame)o;
            if (name.equals(binaryFrame.name) && Arrays.equals(this.data, binaryFrame.data)) {
                return true;
            }

            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = HashCodeHelper.hash(this.name, 527, 31);
        // Arrays.hashCode hashes the contents, so frames that are equal under equals get equal
        // hashes.
        return Arrays.hashCode(this.data) + result;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeByteArray(this.data);
    }

    static {
        CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel s) {
                return new BinaryFrame(s);
            }

            @Override
            public final Object[] newArray(int size) {
                return new BinaryFrame[size];
            }
        };
    }

    public BinaryFrame(Parcel in) {
        super(in.readString());
        int sdkInt = BuildInfo.SDK_INT;
        this.data = in.createByteArray();
    }

    /**
     * The array is kept as given, so later changes by the caller change this frame's equality and
     * hash.
     */
    public BinaryFrame(String name, byte[] data) {
        super(name);
        this.data = data;
    }
}
