package unnamed;

/**
 * An item of the avatar grid (AvatarAdapter). label identifies the item across list updates
 * (header ids such as "today_header", a conversation's id); kind is the part of the grid it
 * belongs to, which with label and the item's class decides its row type. code and message are
 * unused by the grid.
 */
public abstract class RecordBase {
    /** Parts of the grid, in their order. */
    public enum Kind {
        MAIN_HEADER,
        TODAY,
        THIS_WEEK,
        OLDER,
        SUBSCRIPTION_ENDING
    }

    public String label;
    public Kind kind;
    public int code;
    public String message;
}
