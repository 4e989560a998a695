package unnamed;

/**
 * Subheader row of the group card (view type 2): a title text.
 */
public final class SubheaderItem {
    public final String title;

    public SubheaderItem(String title) {
        this.title = title;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof SubheaderItem && ((SubheaderItem) o).title.equals(title);
    }

    @Override
    public final int hashCode() {
        return title.hashCode();
    }
}
