/*
 * Keeps an unseen count per conversation in the UnseenStore's SharedPreferences, keyed by
 * conversation id, and exposes each count as a BehaviorSubject. observe reuses the cached subject
 * or creates one seeded with the stored count, then registers a CountChangeListener for that
 * conversation. set, increment and decrement only write the preferences. clear unregisters the
 * listener and drops the cached subject, so a later observe starts a fresh subject from the stored
 * count.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unseen message counts per conversation, kept in the UnseenStore preferences and observable as
 * they change.
 */
public final class UnseenCounter implements KeyValueStore {
    public final UnseenStore store;

    @Override
    public final void clear(String conversationId) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        UnseenStore store = this.store;
        SharedPreferences.OnSharedPreferenceChangeListener listener =
                (SharedPreferences.OnSharedPreferenceChangeListener) store.listeners.get(conversationId);
        // Clearing a conversation with no registered listener does nothing, and clear never
        // deletes the stored count.
        if (listener != null) {
            store.preferences.unregisterOnSharedPreferenceChangeListener(listener);
            store.listeners.remove(conversationId);
            store.subjects.remove(conversationId);
        }
    }

    @Override
    public final Observable<Integer> observe(String conversationId) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        UnseenStore store = this.store;
        // reuse the cached subject of this conversation or start one from the stored count
        BehaviorSubject<Integer> subject = store.subjects.get(conversationId);
        if (subject == null) {
            Integer count = store.getCount(conversationId);
            // The subject is seeded with the current stored count, so a new subscriber gets a
            // value at once.
            Objects.requireNonNull(count, "defaultValue is null");
            subject = BehaviorSubject.createDefault(count);
            store.subjects.put(conversationId, subject);
        }
        // Every call registers a new listener and unregisters the earlier one, so the map keeps
        // one per conversation.
        SharedPreferences.OnSharedPreferenceChangeListener previous =
                (SharedPreferences.OnSharedPreferenceChangeListener) store.listeners.get(conversationId);
        if (previous != null) {
            store.preferences.unregisterOnSharedPreferenceChangeListener(previous);
        }
        CountChangeListener listener = new CountChangeListener(conversationId, subject);
        store.preferences.registerOnSharedPreferenceChangeListener(listener);
        store.listeners.put(conversationId, listener);
        return subject;
    }

    @Override
    public final void set(String conversationId, int count) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        // The key is removed and then written in two separate edits, and each apply commits
        // asynchronously.
        store.preferences.edit().remove(conversationId).apply();
        store.preferences.edit().putInt(conversationId, count).apply();
    }

    @Override
    public final void decrement(String conversationId) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        int count = store.getCount(conversationId);
        // Counts never drop below zero; at 0, decrement writes nothing.
        if (count > 0) {
            count--;
            set(conversationId, count);
        }
    }

    @Override
    public final void increment(String conversationId) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        // Counts up by one from the stored value; decrement undoes one step.
        set(conversationId, store.getCount(conversationId) + 1);
    }

    public UnseenCounter(UnseenStore unseenStore) {
        Intrinsics.checkNotNullParameter(unseenStore, "unseenMessagesCount");
        store = unseenStore;
    }
}
