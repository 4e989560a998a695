package unnamed;

import android.opengl.EGL14;

import com.telvomex.garage.touch.common.ui.AspectLayout;
import com.telvomex.garage.touch.videoplayer.map.LiteMapView;
import com.telvomex.garage.touch.videoplayer.view.WelcomeVideoPlayerWrapperView;
import com.telvomex.garage.touch.widget.FlipLayout;


/**
 * View binding of the welcome-video player view (video_player_view layout): root, flipper, lite
 * map and player wrapper. R8 merged it with an EGL holder (the no-argument constructor: display,
 * context and surface in tracker, producer and hits) and with a pointer-event class of a UI
 * library; the library's pointer code (Compose, not on the class path) is not part of the app and
 * is left out, as is a third constructor taking types that exist nowhere (EntryOwner, EntryValue).
 */
public final class PointerEventDispatcher {
    public Object tracker;
    public Object producer;
    public Object hits;
    public Object root;
    public FlipLayout flipLayout;
    public LiteMapView mapView;
    public WelcomeVideoPlayerWrapperView playerView;

    public PointerEventDispatcher() {
        tracker = EGL14.EGL_NO_DISPLAY;
        producer = EGL14.EGL_NO_CONTEXT;
        hits = EGL14.EGL_NO_SURFACE;
    }

    public PointerEventDispatcher(AspectLayout root, FlipLayout tracker, LiteMapView producer,
            WelcomeVideoPlayerWrapperView hits) {
        this.root = root;
        this.flipLayout = tracker;
        this.mapView = producer;
        this.playerView = hits;
    }
}
