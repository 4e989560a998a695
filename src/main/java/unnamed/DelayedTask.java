/*
 * A task that, when a() runs, calls owner.x(false, 2, 0) and then returns -1.
 */
package unnamed;

public final class DelayedTask extends ng3 {
    public final sd1 owner;

    public DelayedTask(String fullName, sd1 taskOwner) {
        super(fullName, true);
        this.owner = taskOwner;
    }

    @Override
    public final long a() {
        this.owner.x(false, 2, 0);
        return -1L;
    }
}
