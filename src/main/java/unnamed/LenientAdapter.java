/*
 * Wraps another codec so every read and write runs with the stream's lenient flag on, then puts
 * back the flag the caller had.
 */
package unnamed;

import java.io.IOException;

public final class LenientAdapter extends JsonCodec<Object> {

    public final JsonCodec delegate;

    @Override
    public Object fromJson(JsonInput reader) throws IOException {
        boolean oldLenient = reader.lenient;
        reader.lenient = true;
        try {
            return delegate.fromJson(reader);
        } finally {
            // Runs even when the delegate throws, so the stream never stays lenient past this call
            // unless it already was.
            reader.lenient = oldLenient;
        }
    }

    @Override
    public void toJson(JsonOutput writer, Object value) throws IOException {
        boolean oldLenient = writer.lenient;
        writer.lenient = true;
        try {
            delegate.toJson(writer, value);
        } finally {
            writer.lenient = oldLenient;
        }
    }

    public LenientAdapter(JsonCodec delegate) {
        this.delegate = delegate;
    }

    @Override
    public String toString() {
        return this.delegate + ".lenient()";
    }
}
