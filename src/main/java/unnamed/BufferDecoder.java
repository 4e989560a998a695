/*
 * Turns a byte buffer into a uy1 holding one cu0 entry, reading the buffer's backing array up to
 * its limit through an sd2 reader. It also declares a generic Decoder interface for exchanging
 * input and output buffers through queue and dequeue calls.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

public final class BufferDecoder extends ts {

    @Override
    public uy1 g(az1 context, ByteBuffer data){

        // array() needs an accessible backing array, so a direct or read-only buffer throws here
        // before anything is read.
        var arr = data.array();
        var limit = data.limit();
        var reader = new sd2(arr,limit);

        // two strings, two longs, then the remaining bytes as payload
        return new uy1(new uy1.b[] {new cu0(
                Objects.requireNonNull(reader.m()),
                Objects.requireNonNull(reader.m()),
                reader.s(),
                reader.s(),
                Arrays.copyOfRange(reader.a, reader.b, reader.c))});

    }

    /**
     * E sets which checked exception each dequeue and queue call may throw.
     */
    public interface Decoder<I, O, E extends DecodeException> {
        I dequeueInputBuffer() throws E;

        O dequeueOutputBuffer() throws E;

        void flush();

        void queueInputBuffer(I inputBuffer) throws E;

        void release();
    }

}
