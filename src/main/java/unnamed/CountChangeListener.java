/*
 * Forwards changes of one conversation's integer preference to a BehaviorSubject. The subject
 * keeps the latest count for late subscribers.
 */
package unnamed;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/** Pushes the new count of one conversation into its subject when its preference changes. */
public final class CountChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final String conversationId;
    public final BehaviorSubject<Integer> subject;

    public CountChangeListener(String conversationId, BehaviorSubject<Integer> subject) {
        this.conversationId = conversationId;
        this.subject = subject;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Changes to other keys are ignored, so one listener per conversation can share a
        // preferences file.
        if (conversationId.equals(key)) {
            // A removed key reads as 0, so the subject sees the count reset.
            subject.onNext(preferences.getInt(key, 0));
        }
    }
}
