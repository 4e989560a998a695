/*
 * Turns an incoming Bundle into an event object, with the shared instance's kind choosing the
 * layout: kind 0 builds a device registration event, and every other kind builds a conversation
 * event.
 */
package unnamed;

import android.os.Bundle;

public final class BundleParserFactory implements BundleDeserializer {
    public static final BundleParserFactory deviceInfoParser = new BundleParserFactory(0);
    public static final BundleParserFactory conversationParser = new BundleParserFactory(1);
    public final int kind;

    public BundleParserFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object deserialize(Bundle bundle) {
        switch (this.kind) {
            case 0:
                // Integer.parseInt throws NumberFormatException when device_count is missing or
                // not a number.
                int parseInt = Integer.parseInt(bundle.getString("device_count"));
                return new DeviceRegistrationEvent(parseInt, bundle.getString("sender_id"));
            default:
                // The notification type is sent by name; object_id is the user the event is about.
                int type = EventTypes.valueOf(bundle.getString("notification_type")).unboxed();
                return new ConversationEvent(bundle.getString("conversation_id"), type, bundle.getString("object_id"));
        }
    }
}
