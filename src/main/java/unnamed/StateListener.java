/*
 * Player lifecycle callbacks for loading, play-when-ready, start, prepared, complete and release
 * events.
 */
package unnamed;

public interface StateListener {
    void onLoadingChanged(boolean loading);

    void onPlayWhenReadyChanged(boolean playWhenReady);

    void onStart();

    void onComplete();

    void onRelease();

    void onPrepared();
}
