/*
 * Groups the player screen's views: play button, circular progress view, texture view and centered
 * tab layout, each set once in the constructor.
 */
package unnamed;

import android.view.TextureView;
import android.widget.ImageButton;

import com.telvomex.garage.touch.common.ui.CenteredTabLayout;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public final class PlayerViews {
    public final ImageButton playButton;
    public final CircularProgressView progress;
    public final TextureView textureView;
    public final CenteredTabLayout tabs;

    public PlayerViews(ImageButton playButton, CircularProgressView progress, TextureView
textureView, CenteredTabLayout tabs) {
        this.playButton = playButton;
        this.progress = progress;
        this.textureView = textureView;
        this.tabs = tabs;
    }
}
