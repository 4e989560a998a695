package unnamed;

import android.content.Context;

public interface SessionFactory {
    /**
     * Builds the notification content for a conversation event and its conversation.
     */
    NotificationContent createSession(Context context, ConversationEventBase event, RawContact conversation);
}
