/*
 * Keeps HTTP cookies in memory, grouped by host. Each response's cookies replace stored cookies of
 * the same name, and each request gets that host's unexpired cookies that match its URL. Both
 * methods are synchronized, so calls from different threads never see a half-built list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookies of the backend client, kept per host for the life of the process.
 */
public final class TokenStore implements CookieJar {
  public final Map<String, List<Cookie>> cookies = new HashMap<>();

  @Override
  public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
    List<Cookie> kept = new ArrayList<>();
    List<Cookie> old = cookies.get(url.host());
    if (old != null) {
      for (Cookie cookie : old) {
        boolean replaced = false;
        for (Cookie fresh : received) {
          // A stored cookie is dropped when any received cookie has the same name, whatever its
          // path or domain.
          replaced |= fresh.name().equals(cookie.name());
        }
        if (!replaced) {
          kept.add(cookie);
        }
      }
    }
    kept.addAll(received);
    cookies.put(url.host(), kept);
  }

  @Override
  public synchronized List<Cookie> loadForRequest(HttpUrl url) {
    List<Cookie> result = new ArrayList<>();
    List<Cookie> stored = cookies.get(url.host());
    if (stored != null) {
      long now = System.currentTimeMillis();
      for (Cookie cookie : stored) {
        // Expired cookies are not sent, but they stay stored until a response for the same host
        // replaces them by name.
        if (cookie.expiresAt() > now && cookie.matches(url)) {
          result.add(cookie);
        }
      }
    }
    return result;
  }
}
