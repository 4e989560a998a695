package unnamed;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Upload body streaming a file of the given length as raw bytes, read while the request is written.
 */
public final class FileRequestBody extends RequestBody {
    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public final File file;
    public final long length;

    public FileRequestBody(File file, long length) {
        this.file = file;
        this.length = length;
    }

    @Override
    public MediaType contentType() {
        return OCTET_STREAM;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try (Source source = Okio.source(file)) {
            sink.writeAll(source);
        }
    }
}
