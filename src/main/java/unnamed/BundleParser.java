/*
 * Turns a Bundle into an event. Kind 0 reads sender_id, conversation_id and action into a
 * SelfConversationActionEvent; any other kind reads only sender_id into a SelfRemoteLogoutEvent.
 */
package unnamed;

import android.os.Bundle;

public final class BundleParser implements BundleDeserializer
{
    /**
     * SENDER_BUNDLE (kind 1) reads only sender_id (a remote logout of that user); BUNDLE_ACTION (kind 0) builds the action event.
     */
    public static final BundleParser SENDER_BUNDLE;
    public static final BundleParser BUNDLE_ACTION;
    public final int kind;

    @Override
    public final Object deserialize(final Bundle bundle) {
        switch (this.kind) {
            default: {
                return new SelfRemoteLogoutEvent(bundle.getString("sender_id"));
            }
            case 0: {
                final String string = bundle.getString("sender_id");
                // A missing conversation_id becomes the empty string and a missing action becomes
                // "unknown", while sender_id has no default and may be null.
                final String string2 = bundle.getString("conversation_id", "");
                final String string3 = bundle.getString("action", "unknown");
                return new SelfConversationActionEvent(string, string2, string3);
            }
        }
    }

    public BundleParser(final int kind) {
        this.kind = kind;
    }

    static {
        BUNDLE_ACTION = new BundleParser(0);
        SENDER_BUNDLE = new BundleParser(1);
    }
}
