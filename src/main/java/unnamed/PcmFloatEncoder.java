/*
 * Turns packed integer PCM into 32-bit sample words: configure accepts three encodings and reports
 * the output format, and queueInput reads each sample, scales it through putSample and fills a
 * freshly sized output buffer.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmFloatEncoder extends BaseAudioStage {
    /**
     * floatToIntBits collapses every NaN to one bit pattern, so comparing bits against this
     * constant catches any NaN, which a float == test could not.
     */
    public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

    // Scales a 32-bit integer sample to a float and writes it, replacing NaN with zero.
    public static void putSample(int sample, ByteBuffer output) {
        int floatBits = Float.floatToIntBits((float) (sample * 4.656612875245797E-10d));
        output.putInt(floatBits == PcmFloatEncoder.NAN_BITS ? Float.floatToIntBits(0.0f) : floatBits);
    }

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        ByteBuffer output;
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        int size = limit - position;
        int encoding = this.inputFormat.encoding;
        if (encoding != 536870912) {
            if (encoding != 805306368) {
                throw new IllegalStateException();
            }
            // 4 bytes per sample, little endian
            output = replaceOutputBuffer(size);
            while (position < limit) {
                putSample((byteBuffer.get(position) & 255) | ((byteBuffer.get(position + 1) & 255) << 8)
                        | ((byteBuffer.get(position + 2) & 255) << 16) | ((byteBuffer.get(position + 3) & 255) << 24), output);
                position += 4;
            }
        } else {
            // 3 bytes per sample, widened to 4
            output = replaceOutputBuffer((size / 3) * 4);
            while (position < limit) {
                // Bytes fill bits 8 to 31 and leave the low byte zero, so a 3-byte sample lands in
                // the same range as a 4-byte one and shares putSample's scale.
                putSample(((byteBuffer.get(position) & 255) << 8) | ((byteBuffer.get(position + 1) & 255) << 16)
                        | ((byteBuffer.get(position + 2) & 255) << 24), output);
                position += 3;
            }
        }
        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) output).flip();
    }

    @Override
    public final AudioStage.Format configure(AudioStage.Format format) throws AudioStage.UnsupportedFormatException {
        int encoding = format.encoding;
        if (encoding == 536870912 || encoding == 805306368 || encoding == 4) {
            // Input already at encoding 4 gives Format.NOT_SET; the other two accepted encodings
            // keep rate and channel count and switch to encoding 4.
            return encoding != 4 ? new AudioStage.Format(format.sampleRate, format.channelCount, 4) : AudioStage.Format.NOT_SET;
        }
        throw new AudioStage.UnsupportedFormatException(format);
    }
}
