/*
 * Serializes an object as JSON to a Writer. Each call builds a fresh JsonValueWriter from the
 * shared config, then finishes and flushes it so the output is complete.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public final class JsonEncoder {

    public final JsonEncoderConfig config;

    public final void write(Object obj, Writer writer) throws IOException {
        JsonValueWriter valueWriter = new JsonValueWriter(writer, this.config.encoders, this.config.valueEncoders, this.config.fallbackEncoder, this.config.skipNulls);
        valueWriter.write(obj);
        valueWriter.finish();
        valueWriter.out.flush();
    }

    public JsonEncoder(JsonEncoderConfig config) {
        this.config = config;
    }
}
