package unnamed;

/**
 * Section header of the avatar grid (today, this week, older). id is fixed per section, viewType
 * is the grid item kind, titleRes and colorRes the title text and colour; index and section place
 * the header in the list.
 */
public final class HeaderItem extends RecordBase {
    public String id;
    public int viewType;
    public int titleRes;
    public int colorRes;
    public int index;
    public int section;
}
