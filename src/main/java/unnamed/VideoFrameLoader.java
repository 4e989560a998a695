/*
 * Picasso request handler that turns a video file into a thumbnail. load pulls the sync frame
 * nearest the start of the video and reports it as loaded from disk.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public final class VideoFrameLoader extends RequestHandler {

  private static final String VIDEO_FRAME_SCHEME = "video-frame";

  /**
   * Reuses the file URI's path under the custom scheme, so canHandleRequest() claims the URI and load() reads the
   * same path back.
   */
  public static Uri buildFrameUri(File videoFile) {
    return Uri.fromFile(videoFile).buildUpon().scheme(VIDEO_FRAME_SCHEME).build();
  }

  @Override public final boolean canHandleRequest(Request data) {
    return VIDEO_FRAME_SCHEME.equals(data.uri.getScheme());
  }

  @Override public final Result load(Request data, int networkPolicy) throws IOException {
    Bitmap bitmap = null;
    // Only the path is read back, so the scheme change made by buildFrameUri does not affect which
    // file is opened.
    String filePath = data.uri.getPath();
    MediaMetadataRetriever retriever = null;
    try {
      retriever = new MediaMetadataRetriever();
      retriever.setDataSource(filePath);
      bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    } finally {
      if (retriever != null) {
        // Released in finally, so the retriever's native resources are freed even when
        // setDataSource throws on a missing or unreadable file.
        retriever.release();
      }
    }
    // getFrameAtTime can return null; this turns that into a NullPointerException instead of a
    // Result with no bitmap.
    Objects.requireNonNull(bitmap, "bitmap == null");
    return new Result(bitmap, Picasso.LoadedFrom.DISK);
  }

}
