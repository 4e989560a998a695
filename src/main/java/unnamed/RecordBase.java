package unnamed;

/**
 * Holds a result code and message. The defaults are 0 and null until set.
 */
public abstract class RecordBase {
    public int code;
    public String message;
}
