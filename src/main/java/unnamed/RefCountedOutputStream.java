/*
 * Wraps a stream that shares a pooled handle and gives the handle back to its pool once the last
 * user has closed.
 */
package unnamed;

import java.io.IOException;

public final class RefCountedOutputStream extends ForwardingOutputStream {
    public boolean closed;
    public final OutputPool.Handle sharedHandle;
    public final SourceStream cipherStream;

    public RefCountedOutputStream(OutputPool.Handle handle, SourceStream sourceStream, SourceStream delegate) {
        super(delegate);
        this.sharedHandle = handle;
        this.cipherStream = sourceStream;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // super.close() runs on every call, but the flag makes the count drop only once. Under the
        // pool's lock, the handle is recycled when the count reaches 0 and a close was already
        // requested.
        if (!this.closed) {
            this.closed = true;
            OutputPool.Handle handle = this.sharedHandle;
            synchronized (handle.pool) {
                handle.refCount--;
                if (handle.refCount == 0 && handle.closeRequested) {
                    handle.pool.recycle(handle);
                }
            }
        }
    }
}
