package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * The unseen message count of each conversation, stored under the conversation id, with the
 * change listeners and subjects that UnseenCounter keeps per conversation.
 */
public final class UnseenStore {
    public static final String PREFERENCES_NAME = "unseen_messages_count";

    public final SharedPreferences preferences;
    public final HashMap<String, SharedPreferences.OnSharedPreferenceChangeListener> listeners = new HashMap<>();
    public final HashMap<String, BehaviorSubject<Integer>> subjects = new HashMap<>();

    public UnseenStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** The stored count, 0 when there is none. */
    public int getCount(String conversationId) {
        return preferences.getInt(conversationId, 0);
    }
}
