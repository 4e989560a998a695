/*
 * A closeable byte source whose read pulls into a Buffer2 sink and which exposes a Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface SourceStream extends Closeable
{
    @Override
    void close() throws IOException;

    long read(Buffer2 sink, long byteCount) throws IOException;
    
    Timeout timeout();
}
