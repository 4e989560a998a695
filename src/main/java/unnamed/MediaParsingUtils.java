/*
 * Static helpers for FLAC and tag parsing. One reads a seek table block into parallel sample and
 * offset arrays; the other peeks tag metadata from an input and discards an empty result.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class MediaParsingUtils {
    // Size in bytes of one seek point.
    private static final int MAX_SEEKPOINT_SIZE = 18;

    public static FlacMetadata.SeekTable parseSeekTable(BinaryReader data) {
        data.skipBytes(1);

        // readLength gives the block size, and position marks where the block ends, so any bytes
        // left after the points are skipped at the end. A 36-byte block holds 2 points of 18 bytes
        // each: two 8-byte longs plus 2 skipped bytes.
        int seekPointSize = data.readLength();
        long position = (long) data.position + seekPointSize;

        int length = seekPointSize / MAX_SEEKPOINT_SIZE;
        long[] timeUs = new long[length];
        long[] offsets = new long[length];

        for (int seekPointIndex = 0; seekPointIndex < length; seekPointIndex++) {
            // samples
            long sample = data.readLong();

            // A sample of -1 stops the table early, and the arrays are trimmed to the points read
            // so far.
            if (sample == -1) {
                // early exit from loop
                timeUs = Arrays.copyOf(timeUs, seekPointIndex);
                offsets = Arrays.copyOf(offsets, seekPointIndex);
                break;
            }

            timeUs[seekPointIndex] = sample;
            offsets[seekPointIndex] = data.readLong();

            data.skipBytes(2);
        }

        data.skipBytes((int) (position - data.position));

        return new FlacMetadata.SeekTable(timeUs, offsets);
    }

    public static DecodedMessage readFileMetadata(MediaInput input, boolean guessIsId3v2)
            throws IOException {
        InterpolatorHelper id3Decoder = guessIsId3v2 ? null : TagDecoder.NO_FRAMES;

        DecodedMessage metadata = new TagPeeker().peek(input, id3Decoder);
        // A missing result and an empty one both become null, so callers only need a null check.
        return metadata != null && metadata.entries.length != 0 ? metadata : null;
    }
}
