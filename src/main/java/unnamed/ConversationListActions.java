/*
 * Actions a conversation-list presenter offers its screen: lifecycle steps, choosing or opening a
 * conversation or its card, going to friends or profile, syncing, and leaving the bus.
 */
package unnamed;

import android.os.Bundle;

public interface ConversationListActions {

    void acknowledgeSubscriptionEnd();

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onItemSelected(RawContact conversation);

    /** Nothing to do on pause unless a presenter needs it. */
    default void onPause() {
    }

    void onResume();

    void onStart();

    void onStop();

    void openConversation(RawContact conversation);

    void openConversationCard(RawContact conversation);

    void openFriends();

    void openProfile();

    void startDataSync();

    void unregisterBus();
}
