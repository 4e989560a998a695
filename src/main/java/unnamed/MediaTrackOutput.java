/*
 * Receiver for one media track: it takes the track format, sample bytes from a reader or from an
 * input, and per-sample time, flags, size, offset and optional encryption data.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public interface MediaTrackOutput {
    void sampleData(BinaryReader data, int length);

    void sampleMetadata(long time, int flags, int size, int offset, EncryptionInfo cryptoData);

    void appendSampleData(BinaryReader data, int length);

    void format(TrackFormat format);

    int readSampleData(MediaInput input, int length, boolean allowEnd) throws IOException;

    public static final class EncryptionInfo {
        public final int clearBlocks;
        public final byte[] encryptionKey;
        public final int cryptoMode;
        public final int encryptedBlocks;

        /**
         * Arguments come as mode, key, encrypted count, clear count, which is not the field order.
         */
        public EncryptionInfo(int cryptoMode, byte[] encryptionKey, int encryptedBlocks, int clearBlocks) {
            this.cryptoMode = cryptoMode;
            this.encryptionKey = encryptionKey;
            this.encryptedBlocks = encryptedBlocks;
            this.clearBlocks = clearBlocks;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Requires the exact same class, so a subclass instance is never equal.
            if (obj == null || EncryptionInfo.class != obj.getClass()) {
                return false;
            }
            EncryptionInfo cryptoData = (EncryptionInfo) obj;
            if (this.cryptoMode == cryptoData.cryptoMode && this.encryptedBlocks == cryptoData.encryptedBlocks && this.clearBlocks == cryptoData.clearBlocks && Arrays.equals(this.encryptionKey, cryptoData.encryptionKey)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines fields with factor 31 in the order mode, key, encrypted, clear; mode 1, key
            // hash 5, 2 and 3 give ((1*31+5)*31+2)*31+3 = 34661.
            return (((((this.cryptoMode * 31) + Arrays.hashCode(this.encryptionKey)) * 31) + this.encryptedBlocks) * 31) + this.clearBlocks;
        }
    }
}
