/*
 * Maps a typed field-writing interface onto an OutputEncoder, choosing the wire encoding per field
 * type: varints, zigzag varints, fixed 32- and 64-bit words, length-delimited bytes and messages,
 * and start/end-tagged groups. The constructor registers the writer on the encoder, so group
 * bodies written through encoder.writer come back through this same object.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

public final class FieldWriter implements WireWriter {
    public final OutputEncoder output;

    /**
     * The encoder must be non-null and is bound to this writer; building a second FieldWriter on
     * the same encoder replaces that link.
     */
    public FieldWriter(OutputEncoder output) {
        Charset charset = ProtoHelper.CHARSET;
        Objects.requireNonNull(output, "output");
        this.output = output;
        output.writer = this;
    }

    @Override
    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        this.output.writeFixed32(fieldNumber, value);
    }

    @Override
    public final void writeInt64(int fieldNumber, long value) throws IOException {
        // Signed 64-bit values use the plain varint path, so a negative long is written in its
        // two's-complement form.
        this.output.writeUInt64(fieldNumber, value);
    }

    @Override
    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        this.output.writeFixed64(fieldNumber, value);
    }

    @Override
    public final void writeFloat(int fieldNumber, float value) throws IOException {
        // Floats and doubles are sent as their raw IEEE bit patterns, so NaN payloads are kept.
        this.output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    @Override
    public final void writeDouble(int fieldNumber, double value) throws IOException {
        this.output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    @Override
    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        this.output.writeUInt32(fieldNumber, value);
    }

    @Override
    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        this.output.writeUInt64(fieldNumber, value);
    }

    @Override
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        // ZigZag keeps small magnitudes small: -1 becomes 1, 1 becomes 2, -2 becomes 3.
        this.output.writeUInt64(fieldNumber, OutputEncoder.encodeZigZag64(value));
    }

    /**
     * The same mapping in 32 bits: -1 gives (-1) ^ (-2) = 1, and 3 gives 0 ^ 6 = 6.
     */
    @Override
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        // ZigZag encoding
        this.output.writeUInt32(fieldNumber, (value >> 31) ^ (value << 1));
    }

    @Override
    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        // Signed fixed widths reuse the unsigned writers, since the bit pattern is the same.
        this.output.writeFixed64(fieldNumber, value);
    }

    @Override
    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        this.output.writeFixed32(fieldNumber, value);
    }

    @Override
    public final void writeEnum(int fieldNumber, int value) throws IOException {
        this.output.writeInt32(fieldNumber, value);
    }

    @Override
    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        this.output.writeBool(fieldNumber, value);
    }

    @Override
    public final void writeBytes(int fieldNumber, ByteData value) throws IOException {
        this.output.writeBytes(fieldNumber, value);
    }

    @Override
    public final void writeMessage(int fieldNumber, Object value, MessageLayout layout) throws IOException {
        // The value must be an EncodableMessage; the layout encodes its body.
        this.output.writeMessageWithLayout(fieldNumber, (EncodableMessage) value, layout);
    }

    @Override
    public final void writeGroup(int fieldNumber, Object value, MessageLayout layout) throws IOException {
        OutputEncoder encoder = this.output;
        EncodableMessage message = (EncodableMessage) value;
        // Wire types 3 and 4 mark the start and end of a group
        encoder.writeTag(fieldNumber, 3);
        // The body goes between the two tags through encoder.writer, which the constructor set to
        // this writer, so nested fields use the same encodings as top-level ones.
        layout.writeTo(message, encoder.writer);
        encoder.writeTag(fieldNumber, 4);
    }

    @Override
    public final void writeMessageSetItem(int fieldNumber, Object value) throws IOException {
        // ByteData and message values take separate encoder paths; a value of any other type
        // throws ClassCastException.
        if (value instanceof ByteData) {
            this.output.writeMessageSetItem(fieldNumber, (ByteData) value);
        } else {
            // The encoder writes the item group: type_id, then the message.
            this.output.writeMessageSetExtension(fieldNumber, (EncodableMessage) value);
        }
    }

    @Override
    public final void writeVarint32(int fieldNumber, int value) throws IOException {
        // Same varint as writeUInt32.
        this.output.writeUInt32(fieldNumber, value);
    }
}
