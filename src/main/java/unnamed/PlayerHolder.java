/*
 * Pairs a PlayerWrapperView with a RoundFrameLayout. Both fields are mutable and typed Object, so
 * readers must cast them back, and any object may be assigned to them later.
 */
package unnamed;

import com.telvomex.garage.touch.common.ui.RoundFrameLayout;
import com.telvomex.garage.touch.videoplayer.view.PlayerWrapperView;

public final class PlayerHolder {
    public Object playerView;
    public Object frameLayout;

    public PlayerHolder(PlayerWrapperView playerView, RoundFrameLayout frameLayout) {
        this.playerView = playerView;
        this.frameLayout = frameLayout;
    }

}
