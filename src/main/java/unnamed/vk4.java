/*
 * Single-method callback that receives a name, a numeric code, an error, a byte body and a header
 * map.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface vk4 {
    void a(String name, int code, Throwable error, byte[] body, Map<String, List<String>> headers);
}
