package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class RandomIdGenerator {
    public static final byte VERSION_FLAG = Byte.parseByte("01110000", 2);
    public static final byte VERSION_MASK = Byte.parseByte("00001111", 2);

    public final String newId() {
        UUID uuid = UUID.randomUUID();
        // 17 bytes: the UUID's 16 plus one slot for the displaced first byte.
        ByteBuffer bb = ByteBuffer.wrap(new byte[17]);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        byte[] b = bb.array();
        // Keep the original first byte at the end, then force the flag bits into the first byte.
        b[16] = b[0];
        // Keeps the low four bits and sets the flag bits.
        b[0] = (byte) (VERSION_MASK & b[0] | VERSION_FLAG);
        // Flags 11 are URL_SAFE | NO_WRAP | NO_PADDING. The 23 characters are cut to 22, keeping
        // 132 bits.
        return new String(Base64.encode(b, 11), Charset.defaultCharset()).substring(0, 22);
    }
}
