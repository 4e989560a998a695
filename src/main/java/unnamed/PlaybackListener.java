/*
 * Callbacks for a playback session: its start, each change of the current PlaybackItem, and its
 * stop.
 */
package unnamed;

public interface PlaybackListener {

    public void onStart();

    public void onItemChanged(PlaybackItem item);

    public void onStop();

}
