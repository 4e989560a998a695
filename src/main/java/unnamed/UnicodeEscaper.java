package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

@Deprecated
public final class UnicodeEscaper extends CodePointEscaper {
  public final int lower;
  public final int upper;

  @Override
  public final boolean translate(int codePoint, Writer writer) throws IOException {
    // Code points from 32 to 127 are not written; false tells the caller nothing was output.
    if (codePoint >= this.lower && codePoint <= this.upper) {
      return false;
    } else {
      if (codePoint > '\uffff') {
        char[] chars = Character.toChars(codePoint);
        writer.write("\\u" + Integer.toHexString(chars[0]).toUpperCase(Locale.ENGLISH) + "\\u" + Integer.toHexString(chars[1]).toUpperCase(Locale.ENGLISH));
      } else {
        writer.write("\\u");
        char[] hex = Hex.DIGITS;
        writer.write(hex[codePoint >> 12 & 15]);
        writer.write(hex[codePoint >> 8 & 15]);
        writer.write(hex[codePoint >> 4 & 15]);
        writer.write(hex[codePoint & 15]);
      }

      return true;
    }
  }

  public UnicodeEscaper() {
    this.lower = 32;
    this.upper = 127;
  }
}
