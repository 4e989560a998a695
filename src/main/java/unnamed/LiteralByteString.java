/*
 * Backs a byte string with a whole array, starting at getOffset(), which is 0 here. The array is
 * stored, not copied, so later writes to it change this string. Hashing, decoding, UTF-8 checks,
 * writing and equality read through getOffset() and size(), so an override shifts those accesses,
 * while byteAt and internalByteAt index the array directly.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

public class LiteralByteString extends ByteString {
    public final byte[] bytes;

    public int getOffset() {
        return 0;
    }

    public LiteralByteString(byte[] bArr) {
        Objects.requireNonNull(bArr);
        this.bytes = bArr;
    }

    @Override
    public final ByteString substring() {
        int checkRange = ByteString.checkRange(0, 47, size());
        // A checked length of 0 gives the shared EMPTY; otherwise the result shares this array,
        // starting at getOffset(), without copying.
        if (checkRange == 0) {
            return ByteString.EMPTY;
        }
        return new BoundedByteString(this.bytes, getOffset(), checkRange);
    }

    @Override
    public byte byteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public byte internalByteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public final int partialHash(int i, int length) {
        byte[] bArr = this.bytes;
        int offset = getOffset();
        Charset charset = ProtoHelper.UTF_8;
        for (int index = offset; index < offset + length; index++) {
            // Folds each signed byte into the running hash as h*31+b. For a start of 1 and bytes 1
            // and 2, this gives 1*31+1=32 and then 32*31+2=994.
            i = (i * 31) + bArr[index];
        }
        return i;
    }

    @Override
    public final String toStringInternal(Charset charset) {
        return new String(this.bytes, getOffset(), size(), charset);
    }

    @Override
    public final boolean isValidUtf8() {
        int offset = getOffset();
        return Utf8.isValidUtf8(this.bytes, offset, size() + offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteString)) {
            return false;
        }
        if (size() != ((ByteString) obj).size()) {
            return false;
        }
        // Two empty strings are equal without touching their arrays.
        if (size() == 0) {
            return true;
        }
        if (obj instanceof LiteralByteString) {
            LiteralByteString literalObj = (LiteralByteString) obj;
            int thisHash = this.hash;
            int thatHash = literalObj.hash;
            // A 0 on either side counts as no cached hash, so the bytes decide; two nonzero hashes
            // that differ prove inequality at once.
            if (thisHash == 0 || thatHash == 0 || thisHash == thatHash) {
                int size = size();
                if (size <= literalObj.size()) {
                    if (size <= literalObj.size()) {
                        byte[] thisBytes = this.bytes;
                        byte[] thatBytes = literalObj.bytes;
                        int limit = getOffset() + size;
                        int thisIndex = getOffset();
                        int thatIndex = literalObj.getOffset();
                        // Compares byte by byte across the two ranges, each starting at its own
                        // offset; the sizes are already known to be equal.
                        while (thisIndex < limit) {
                            if (thisBytes[thisIndex] != thatBytes[thatIndex]) {
                                return false;
                            }
                            thisIndex++;
                            thatIndex++;
                        }
                        return true;
                    }
                    int size2 = literalObj.size();
                    StringBuilder sb = new StringBuilder(59);
                    sb.append("Ran off end of other: 0, ");
                    sb.append(size);
                    sb.append(", ");
                    sb.append(size2);
                    throw new IllegalArgumentException(sb.toString());
                }
                int size3 = size();
                StringBuilder sb2 = new StringBuilder(40);
                sb2.append("Length too large: ");
                sb2.append(size);
                sb2.append(size3);
                throw new IllegalArgumentException(sb2.toString());
            }
            return false;
        }
        // Any other ByteString kind decides equality itself, so the result matches what that kind
        // reports.
        return obj.equals(this);
    }

    @Override
    public final void writeTo(Decoder2 decoder2) throws IOException {
        decoder2.write(this.bytes, getOffset(), size());
    }
}
