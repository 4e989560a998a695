/*
 * Base for start/stop player controls; isPlaying returns false while no PlayerHandle is set and
 * otherwise asks the handle.
 */
package unnamed;

public abstract class PlayerController {

    public PlayerHandle player;

    public abstract void start();

    public abstract void stop();

    public final boolean isPlaying() {
        PlayerHandle player = this.player;
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }
}
