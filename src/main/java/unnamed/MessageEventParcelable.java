/*
 * Holds a parcelable message with an int, a string, a byte payload and a second string.
 * writeToParcel stores these four values under field ids 2 to 5 inside a block that eu1 opens and
 * then closes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MessageEventParcelable extends v0 {
    public static final Parcelable.Creator<MessageEventParcelable> CREATOR = new ql4();
    public final int m;
    public final String n;
    public final byte[] o;
    public final String p;

    @Override
    public final String toString() {
        int id = this.m;
        String str = this.n;
        byte[] bytes = this.o;
        // For a null payload, the word null is printed instead of a size. The payload bytes and p
        // are never printed.
        String size = String.valueOf(bytes == null ? "null" : Integer.valueOf(bytes.length));
        StringBuilder sb = new StringBuilder(jv0.b(str, 43) + size.length());
        sb.append("MessageEventParcelable[");
        sb.append(id);
        sb.append(",");
        sb.append(str);
        sb.append(", size=");
        sb.append(size);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here marks where the block starts. eu1.H is given it at the end to
        // close the block around fields 2 to 5.
        int start = eu1.F(parcel, 20293);
        eu1.w(parcel, 2, this.m);
        eu1.A(parcel, 3, this.n);
        eu1.s(parcel, 4, this.o);
        eu1.A(parcel, 5, this.p);
        eu1.H(parcel, start);
    }

    public MessageEventParcelable(int i, String str, byte[] bytes, String str2) {
        this.m = i;
        this.n = str;
        this.o = bytes;
        this.p = str2;
    }
}
