/*
 * Runnable that passes the stored position in milliseconds to y on the PlayerImpl in the
 * callback's b field. Because b is read inside run rather than in the constructor, the player used
 * is whatever b holds when the task runs.
 */
package unnamed;

public final class SetPositionTask implements Runnable {
    public final PlayerImpl.Callback owner;
    public final long positionMs;

    public SetPositionTask(PlayerImpl.Callback owner, long positionMs) {
        this.owner = owner;
        this.positionMs = positionMs;
    }

    @Override
    public final void run() {
        PlayerImpl player = this.owner.b;
        long positionMs = this.positionMs;
        int sdkInt = BuildInfo.a;
        player.y(positionMs);
    }
}
