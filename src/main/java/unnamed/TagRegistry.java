package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * When each tag (a one-time event such as a finished tutorial or an acknowledged notice) was
 * recorded, kept in the preferences file "tag_registry". tags holds the times (ms) per tag as last
 * read by refresh().
 */
public final class TagRegistry {
    public final SharedPreferences preferences;
    public final Map<String, List<Long>> tags = new HashMap<>();

    public TagRegistry(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("tag_registry", Context.MODE_PRIVATE);
        refresh();
    }

    /** Reads the stored tags again. */
    public final synchronized void refresh() {
        tags.clear();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            List<Long> times = new ArrayList<>();
            for (String time : String.valueOf(entry.getValue()).split(",")) {
                if (!time.isEmpty()) {
                    times.add(Long.parseLong(time));
                }
            }
            tags.put(entry.getKey(), times);
        }
    }

    /** Adds the current time to the tag's record. */
    public final synchronized void record(String tag) {
        String times = preferences.getString(tag, "");
        long now = System.currentTimeMillis();
        preferences.edit().putString(tag, times.isEmpty() ? String.valueOf(now) : times + "," + now).apply();
        List<Long> list = tags.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            tags.put(tag, list);
        }
        list.add(now);
    }

    public final synchronized boolean has(String tag) {
        List<Long> list = tags.get(tag);
        return list != null && !list.isEmpty();
    }
}
