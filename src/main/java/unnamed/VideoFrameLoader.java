package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class VideoFrameLoader extends wu2 {

  private static final String VIDEO_FRAME_SCHEME = "video-frame";

  /**
   * Reuses the file URI's path under the custom scheme, so c() claims the URI and f() reads the
   * same path back.
   */
  public static Uri buildFrameUri(File videoFile) {
    return Uri.fromFile(videoFile).buildUpon().scheme(VIDEO_FRAME_SCHEME).build();
  }

  @Override public final boolean c(lu2 data) {
    return VIDEO_FRAME_SCHEME.equals(data.c.getScheme());
  }

  @Override public final wu2.a f(lu2 data, int networkPolicy) throws IOException {
    Bitmap bitmap = null;
    String filePath = data.c.getPath();
    MediaMetadataRetriever retriever = null;
    // The finally block frees the retriever even when setDataSource throws for an unreadable path.
    try {
      retriever = new MediaMetadataRetriever();
      retriever.setDataSource(filePath);
      bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    } finally {
      if (retriever != null) {
        retriever.release();
      }
    }
    StringBuilder keyBuilder = br3.a;
    // A video with no decodable frame fails here with a NullPointerException.
    Objects.requireNonNull(bitmap, "bitmap == null");
    return new wu2.a(bitmap, null, ah2.e.DISK, 0);
  }

}
