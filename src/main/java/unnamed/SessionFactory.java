package unnamed;

import android.content.Context;

public interface SessionFactory {
    /**
     * Builds a session handle from a context, configuration and contact.
     */
    SessionHandle createSession(Context context, SessionConfig configuration, RawContact cursor);
}
