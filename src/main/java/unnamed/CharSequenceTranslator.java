package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public abstract class CharSequenceTranslator {

   /**
    * Translates the input starting at index onto the writer.
    * @return the number of code points consumed, or 0 if nothing was translated.
    */
   public abstract int translate(CharSequence input, int index, Writer w) throws IOException;

    /**
     * Helper for non-Writer usage.
     * @param input CharSequence to be translated.
     * @return String output of translation.
     */
    public final String translate(final CharSequence input) {
        if (input == null) {
            return null;
        }
        try {
            // Twice the input length is only the starting capacity. StringWriter grows if more is
            // written.
            final StringWriter w = new StringWriter(input.length() * 2);
            translateTo(input, w);
            return w.toString();
        } catch (final IOException ioe) {
            // this should never ever happen while writing to a StringWriter
            throw new RuntimeException(ioe);
        }
    }

    /**
     * Translate an input onto a Writer.
     *
     * @param input CharSequence that is being translated.
     * @param out Writer to translate the text to.
     * @throws IOException if writing or translating fails.
     */
    public final void translateTo(final CharSequence input, final Writer out) throws IOException {
        if (input == null) {
            return;
        }

        int pos = 0;
        final int len = input.length();

        while (pos < len) {
            final int consumed = translate(input, pos, out);
            if (consumed == 0) {
                // Nothing was translated, so the char is copied unchanged. A high surrogate
                // followed by a low one is copied as a pair so a code point is never split. A lone
                // surrogate is copied alone.
                final char c1 = input.charAt(pos);
                out.write(c1);
                pos++;
                if (Character.isHighSurrogate(c1) && pos < len) {
                    final char c2 = input.charAt(pos);
                    if (Character.isLowSurrogate(c2)) {
                        out.write(c2);
                        pos++;
                    }
                }
                continue;
            }

            // the translator reports consumed code points, so skip that many
            for (int pt = 0; pt < consumed; pt++) {
                // A surrogate pair counts as one code point, so consumed = 1 there advances pos by
                // 2 chars.
                pos += Character.charCount(Character.codePointAt(input, pos));
            }
        }
    }

    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
}
