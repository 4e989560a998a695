package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * The user's subscription state and in-app prompt counters, kept in their own preferences file,
 * and the app's bus of subscription and purchase events. One is made per injection; all share the
 * file and each has its own bus.
 */
public final class AnalyticsTracker {
    public static final String PREFERENCES_NAME = "subscription_preferences";
    public static final String KEY_STATUS = "subscription_status";

    public final SharedPreferences preferences;
    public final PublishSubject<Object> events = PublishSubject.create();

    public AnalyticsTracker(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** Puts the event on the bus when subscribed. */
    public Completable emit(Object event) {
        return Completable.fromAction(() -> events.onNext(event));
    }

    /** Stores the status and then announces it on the bus. */
    public Completable saveStatus(SubscriptionStatus status) {
        return Completable.fromAction(() -> preferences.edit().putString(KEY_STATUS, status.name()).apply())
                .andThen(emit(status));
    }

    /** The stored status; NO_PURCHASE until one is saved. */
    public SubscriptionStatus getStatus() {
        return SubscriptionStatus.valueOf(preferences.getString(KEY_STATUS, SubscriptionStatus.NO_PURCHASE.name()));
    }

    /** Upgrade prompts are off while a purchased subscription is active. */
    public boolean isDisabled() {
        SubscriptionStatus status = getStatus();
        return status == SubscriptionStatus.PURCHASE_COMPLETED || status == SubscriptionStatus.GRACE_PERIOD;
    }
}
