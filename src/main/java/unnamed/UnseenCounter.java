package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

public final class UnseenCounter implements KeyValueStore {
    public final UnseenStore store;

    @Override
    public final void onLoadFailed(String conversationId) {
        ParameterChecks.checkParameterIsNotNull(conversationId, "conversationId");
        UnseenStore store = this.store;
        SharedPreferences.OnSharedPreferenceChangeListener listener =
                (SharedPreferences.OnSharedPreferenceChangeListener) store.listeners.get(conversationId);
        if (listener != null) {
            store.preferences.unregisterOnSharedPreferenceChangeListener(listener);
            store.listeners.remove(conversationId);
            store.subjects.remove(conversationId);
        }
    }

    @Override
    public final ValueStream<Integer> observeCount(String conversationId) {
        ParameterChecks.checkParameterIsNotNull(conversationId, "conversationId");
        UnseenStore store = this.store;
        ValueHolder holder = new ValueHolder<>();
        // reuse the cached subject of this conversation or start one from the stored count
        if ((holder.value = store.subjects.get(conversationId)) == null) {
            Integer count = store.getCount(conversationId);
            Objects.requireNonNull(count, "defaultValue is null");
            ValueSubject subject = (ValueSubject) (holder.value = new ValueSubject<>(count));
            store.subjects.put(conversationId, subject);
        }
        // Every call registers another listener. The map keeps one per conversation, so a later
        // call replaces the earlier entry.
        CountChangeListener listener = new CountChangeListener(conversationId, holder);
        store.preferences.registerOnSharedPreferenceChangeListener(listener);
        store.listeners.put(conversationId, listener);
        Object value = holder.value;
        // The holder is filled either from the cache or by the branch above, so it is never null
        // here.
        ParameterChecks.checkNotNull(value);
        return (ValueStream<Integer>) value;
    }

    @Override
    public final void setCount(String conversationId, int count) {
        ParameterChecks.checkParameterIsNotNull(conversationId, "conversationId");
        store.preferences.edit().remove(conversationId).apply();
        store.preferences.edit().putInt(conversationId, count).apply();
    }

    @Override
    public final void onLoadStart(String conversationId) {
        ParameterChecks.checkParameterIsNotNull(conversationId, "conversationId");
        int count = store.getCount(conversationId);
        // The count never drops below zero; a stored 0 stays 0.
        if (count > 0) {
            count--;
            setCount(conversationId, count);
        }
    }

    @Override
    public final void onLoadFinished(String conversationId) {
        ParameterChecks.checkParameterIsNotNull(conversationId, "conversationId");
        // Counts up by one from the stored value; onLoadStart undoes one step.
        setCount(conversationId, store.getCount(conversationId) + 1);
    }

    public UnseenCounter(UnseenStore unseenStore) {
        ParameterChecks.checkParameterIsNotNull(unseenStore, "unseenMessagesCount");
        store = unseenStore;
    }
}
