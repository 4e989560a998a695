/*
 * Extends the DataSource contract for HTTP sources with a factory returning HttpDataSource
 * instances, an IOException-based error family and a holder of request headers. Every error type
 * derives from HttpDataSourceException, so callers can catch that one type for cleartext refusals,
 * bad content types and bad response codes. RequestProperties keeps a mutable map and hands out a
 * cached read-only copy of it.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface HttpDataSource extends DataSource {

    final class CleartextNotPermittedException extends HttpDataSourceException {
        public CleartextNotPermittedException(IOException iOException, DataSpec dataSpec) {
            super("Cleartext HTTP traffic not permitted. See https://exoplayer.dev/issues/cleartext-not-permitted", iOException);
        }
    }

    public interface Factory extends DataSource.Factory {
        HttpDataSource createDataSource();
    }

    class HttpDataSourceException extends IOException {
        public HttpDataSourceException(IOException iOException) {
            // The cast selects the IOException constructor that takes a cause, so the wrapped
            // exception becomes the cause with no separate message.
            super((Throwable) iOException);
        }

        public HttpDataSourceException(String str) {
            super(str);
        }

        public HttpDataSourceException(String str, IOException iOException) {
            super(str, iOException);
        }
    }

    public final class InvalidContentTypeException extends HttpDataSourceException {
        public InvalidContentTypeException(String str, DataSpec dataSpec) {
            super(StringUtils2.concat("Invalid content type: ", str));
        }
    }

    public final class InvalidResponseCodeException extends HttpDataSourceException {
        /**
         * The failed response's headers and code are kept so a catcher can inspect them.
         */
        public final Map<String, List<String>> headers;
        public final int responseCode;

        public InvalidResponseCodeException(int i, Map map, DataSpec dataSpec) {
            super(MessageFormat.concat("Response code: ", i));
            this.responseCode = i;
            this.headers = map;
        }
    }

    public final class RequestProperties {
        public Map<String, String> snapshot;
        public final HashMap requestProperties = new HashMap();

        /**
         * Synchronized so concurrent callers share one copy; while snapshot stays non-null the
         * same map comes back, so entries put into requestProperties afterwards are not seen until
         * snapshot is reset to null.
         */
        public final synchronized Map<String, String> getSnapshot() {
            if (this.snapshot == null) {
                this.snapshot = Collections.unmodifiableMap(new HashMap(this.requestProperties));
            }
            return this.snapshot;
        }
    }
}
