/*
 * Wraps an Android GestureDetector, built from the given context and gesture listener with a null
 * Handler, inside the nested holder a.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

public final class b81 {
    public final a a;

    public b81(Context context, GestureDetector.OnGestureListener onGestureListener) {
        this.a = new a(context, onGestureListener);
    }

    public static final class a {
        public final GestureDetector a;

        public a(Context context, GestureDetector.OnGestureListener onGestureListener) {
            this.a = new GestureDetector(context, onGestureListener, null);
        }
    }
}
