/*
 * Abstract media entry: whether it is a video, plus its URI, title and subtitle.
 */
package unnamed;

import android.net.Uri;

public abstract class MediaItem {

    public abstract boolean isVideo();

    public abstract Uri getUri();

    public abstract String getTitle();

    public abstract String getSubtitle();

    public static abstract class Builder {
    }
}
