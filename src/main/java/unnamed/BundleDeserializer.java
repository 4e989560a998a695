package unnamed;

import android.os.Bundle;

/** Reads the event of one push type from the push's data bundle. */
public interface BundleDeserializer {
    Object deserialize(Bundle bundle);
}
