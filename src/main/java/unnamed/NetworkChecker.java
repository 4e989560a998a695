/*
 * Network helper built on an analytics service: it reports whether an active network is connected,
 * opens HTTP connections with fixed timeouts and no redirects, and reads a response body into
 * memory.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class NetworkChecker extends BaseAnalytics {
    public NetworkChecker(MeasurementService measurementService) {
        super(measurementService);
    }

    @Override
    public final boolean performInit() {
        return false;
    }

    public final boolean isNetworkAvailable() {
        checkInitialized();
        // "connectivity" is the name of the connectivity system service.
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService("connectivity");
        NetworkInfo networkInfo = null;
        // Without the network-state permission this call throws SecurityException, which leaves
        // networkInfo null and so reports no network.
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException ignored) {
        }
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    public static byte[] readFully(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                // read returns -1 at end of stream; the loop stops on any count of zero or less
                // and returns what was collected.
                int read = inputStream.read(buffer);
                if (read > 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    return byteArrayOutputStream.toByteArray();
                }
            }
        } finally {
            // Closes the stream even when reading fails; the connection itself is not disconnected
            // here.
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    public final HttpURLConnection openConnection(URL url) throws IOException {
        URLConnection openConnection = url.openConnection();
        if (openConnection instanceof HttpURLConnection) {
            HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
            httpURLConnection.setDefaultUseCaches(false);
            // Connecting times out after 60 s and each read after 61 s; redirects are not
            // followed, so a 3xx response reaches the caller as is.
            httpURLConnection.setConnectTimeout(60000);
            httpURLConnection.setReadTimeout(61000);
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setDoInput(true);
            return httpURLConnection;
        }
        // A URL whose connection is not HTTP, such as a file URL, fails here.
        throw new IOException("Failed to obtain HTTP connection");
    }
}
