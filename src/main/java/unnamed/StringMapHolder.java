/*
 * Holds one map from string keys to string-to-string maps.
 */
package unnamed;

import java.util.Map;

public final class StringMapHolder {

    public final Map<String, Map<String, String>> values;

    public StringMapHolder(Map<String, Map<String, String>> values) {
        this.values = values;
    }
}
