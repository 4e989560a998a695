package unnamed;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Callable;

/**
 * The device's push token from Firebase Messaging, waited for on the calling (worker) thread.
 */
public final class TokenSupplier implements Callable<String> {
    public static final TokenSupplier TOKEN = new TokenSupplier();

    @Override
    public final String call() throws Exception {
        return Tasks.await(FirebaseMessaging.getInstance().getToken());
    }
}
