package unnamed;

import android.os.Bundle;

public final class BundleMessageFactory implements BundleDeserializer {
    public static final BundleMessageFactory INSTANCE;

    @Override
    public final Object fromBundle(Bundle bundle) {
        // Bundle.getString returns null for an absent key, and that null is passed to SenderInfo
        // as is.
        Object object = bundle.getString("sender_id");
        String screenName = bundle.getString("screen_name");
        return new SenderInfo((String)object, screenName);
    }

    static {
        INSTANCE = new BundleMessageFactory();
    }
}
