/*
 * Escapes each code point outside an inclusive range as a backslash-u hex escape and returns true.
 * For in-range code points it returns false and writes nothing. The lower bound is always 32, so
 * control characters are always escaped.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

public final class UnicodeRangeEscaper extends CodePointEscaper {
    public final int lowerBound;
    public final int upperBound;

    @Override
    public final boolean translateCodePoint(int codePoint, Writer writer) throws IOException {
        if (codePoint >= this.lowerBound && codePoint <= this.upperBound) {
            return false;
        }
        String str = "\\u";
        // Above U+FFFF, two escapes are written, one for each UTF-16 surrogate, in uppercase hex.
        // For example, U+1F600 gives the escapes for D83D and DE00.
        if (codePoint > 65535) {
            // Supplementary characters are written as a surrogate pair
            char[] chars = Character.toChars(codePoint);
            StringBuilder stringBuilder = new StringBuilder(str);
            stringBuilder.append(Integer.toHexString(chars[0]).toUpperCase(Locale.ENGLISH));
            stringBuilder.append(str);
            stringBuilder.append(Integer.toHexString(chars[1]).toUpperCase(Locale.ENGLISH));
            writer.write(stringBuilder.toString());
        } else {
            // Four nibbles are written high first, each indexed into HexChars.DIGITS, so the
            // result is zero-padded. For example, 0x7F uses the entries at indexes 0, 0, 7 and 15.
            writer.write(str);
            char[] digits = HexChars.DIGITS;
            writer.write(digits[(codePoint >> 12) & 15]);
            writer.write(digits[(codePoint >> 8) & 15]);
            writer.write(digits[(codePoint >> 4) & 15]);
            writer.write(digits[codePoint & 15]);
        }
        return true;
    }

    /**
     * Only the upper bound is configurable.
     */
    public UnicodeRangeEscaper(int upperBound) {
        this.lowerBound = 32;
        this.upperBound = upperBound;
    }
}
