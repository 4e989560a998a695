/*
 * Five constant four-byte arrays, each with a zero last byte. d and e hold equal contents.
 */
package unnamed;

public final class om2 {
    public static final byte[] a = {48, 49, 48, 0};
    public static final byte[] b = {48, 48, 57, 0};
    public static final byte[] c = {48, 48, 53, 0};
    public static final byte[] d = {48, 48, 49, 0};
    public static final byte[] e = {48, 48, 49, 0};
}
