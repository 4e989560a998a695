package unnamed;

import android.os.Bundle;

public final class BundleMessageFactory implements BundleDeserializer {
    public static final BundleMessageFactory INSTANCE;

    @Override
    public final Object deserialize(Bundle bundle) {
        // Bundle.getString returns null for an absent key; the event rejects a null one.
        Object object = bundle.getString("sender_id");
        String screenName = bundle.getString("screen_name");
        return new ScreenNameRenameEvent((String) object, screenName);
    }

    static {
        INSTANCE = new BundleMessageFactory();
    }
}
