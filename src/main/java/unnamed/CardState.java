package unnamed;

import android.location.Location;
import android.net.Uri;

/**
 * State of one video card: what it plays and how it is shown. playState -2..3 tells what the card
 * does when its video completes (1 reports completion, the others loop). face 0 is the front (the
 * video), 1 the back (the location map).
 */
public final class CardState {
    public String messageId;
    public Uri videoUri;
    public Uri thumbnailUri;
    public String author;
    public int playState;
    public boolean playing;
    public Location location;
    public boolean locationEnabled;
    public boolean locationLoading;
    public int face;
}
