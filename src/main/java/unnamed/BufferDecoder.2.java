package unnamed;

/**
 * E is the decode failure type for dequeuing and queueing. flush and release declare none.
 */
public interface BufferDecoder<I, O, E extends DecodeException> {
    I dequeueInputBuffer() throws E;

    O dequeueOutputBuffer() throws E;

    void flush();

    void queueInputBuffer(I inputBuffer) throws E;

    void release();
}
