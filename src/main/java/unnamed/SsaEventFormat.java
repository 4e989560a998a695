/*
 * Column layout read from a comma-separated "Format:" line: the indices of the start, end, style
 * and text fields plus the total number of fields.
 */
package unnamed;

import android.text.TextUtils;

public final class SsaEventFormat {
    public final int fieldCount;
    public final int startIndex;

    public final int endIndex;

    public final int styleIndex;
    public final int textIndex;



    public SsaEventFormat(int startIndex, int endIndex, int styleIndex, int textIndex, int fieldCount) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.fieldCount = fieldCount;
    }


    /**
     * Returns null unless start, end and text all appear; style is optional and stays -1 when
     * absent. Names are trimmed and passed through vq3.L before matching, unknown names are
     * ignored, and a repeated name keeps its last index.
     */
    public static SsaEventFormat parse(String line) {
        // xd.c receives whether the line has the "Format:" prefix.
        xd.c(line.startsWith("Format:"));
        // substring(7) drops the seven-character "Format:" prefix before splitting on commas.
        String[] values = TextUtils.split(line.substring(7), ",");
        int startIndex = -1;
        int endIndex = -1;
        int styleIndex = -1;
        int textIndex = -1;
        // Indices count from 0 after the prefix, so the fifth value is index 4 and fieldCount is
        // the number of values.
        for (int i = 0; i < values.length; i++) {
            switch (vq3.L(values[i].trim())) {
                case "start":
                    startIndex = i;
                    break;
                case "end":
                    endIndex = i;
                    break;
                case "style":
                    styleIndex = i;
                    break;
                case "text":
                    textIndex = i;
                    break;
                default:
                    break;
            }
        }
        return (startIndex == -1 || endIndex == -1 || textIndex == -1)?null:new SsaEventFormat(startIndex, endIndex, styleIndex, textIndex, values.length);
    }
}
