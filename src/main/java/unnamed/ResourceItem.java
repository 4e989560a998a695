package unnamed;

/** One row of a settings or profile menu: the string resource that is its title. */
public final class ResourceItem {
    public final int titleRes;

    public ResourceItem(int titleRes) {
        this.titleRes = titleRes;
    }
}
