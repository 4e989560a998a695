/*
 * Decodes a metadata buffer to text, trying UTF-8 first and Latin-1 second. It then scans the text
 * with STREAM_TITLE_PATTERN, keeping the values of the streamtitle and streamurl keys. The raw
 * bytes always go into the StreamInfo, and both strings stay null when neither charset decodes.
 * Each instance owns two stateful decoders, so one instance must not parse on two threads at once.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StreamMetadataParser extends MessageDecoder {
    public static final Pattern STREAM_TITLE_PATTERN = Pattern.compile("", 32);
    public final CharsetDecoder latin1Decoder = Charsets.b.newDecoder();
    public final CharsetDecoder utf8Decoder = Charsets.c.newDecoder();

    @Override
    public final DecodedMessage parse(DecodeContext context, ByteBuffer buffer) {
        String decoded;
        // Try UTF-8 first, then fall back to Latin-1.
        try {
            decoded = this.utf8Decoder.decode(buffer).toString();
        } catch (CharacterCodingException e) {
            // After a UTF-8 failure, the decoder is reset and the buffer rewound so that Latin-1
            // reads the same bytes from the start.
            this.utf8Decoder.reset();
            buffer.rewind();
            decoded = null;
            try {
                decoded = this.latin1Decoder.decode(buffer).toString();
            } catch (CharacterCodingException ignored) {
            } finally {
                this.latin1Decoder.reset();
                buffer.rewind();
            }
        } finally {
            // This outer finally runs on every path. It leaves the UTF-8 decoder reusable and the
            // buffer at position 0 for the copy below.
            this.utf8Decoder.reset();
            buffer.rewind();
        }
        // Because of the rewinds, the copy takes every byte from index 0 up to limit(), even when
        // the buffer's position started above 0.
        byte[] bytes = new byte[buffer.limit()];
        buffer.get(bytes);
        if (decoded == null) {
            return new DecodedMessage(new StreamInfo(bytes, null, null));
        }
        String streamTitle = null;
        String streamUrl = null;
        Matcher matcher = STREAM_TITLE_PATTERN.matcher(decoded);
        // Each search resumes where the previous match ended. A key passed through BuildInfo.L
        // that comes back null is skipped, and a key found twice keeps its last value.
        for (int i = 0; matcher.find(i); i = matcher.end()) {
            String key = BuildInfo.L(matcher.group(1));
            String value = matcher.group(2);
            if (key != null) {
                if (!key.equals("streamurl")) {
                    if (key.equals("streamtitle")) {
                        streamTitle = value;
                    }
                } else {
                    streamUrl = value;
                }
            }
        }
        return new DecodedMessage(new StreamInfo(bytes, streamTitle, streamUrl));
    }
}
