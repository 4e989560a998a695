package unnamed;

/**
 * Section header of the avatar grid (today, this week, older). label and kind (RecordBase) name
 * the section, titleRes and colorRes the title text and colour; index and section place the
 * header in the list.
 */
public final class HeaderItem extends RecordBase {
    public int titleRes;
    public int colorRes;
    public int index;
    public int section;
}
