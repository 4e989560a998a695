package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;

import java.io.IOException;
import java.util.List;

/**
 * What a notification shows: title, text, optional sub text and large icon, and the intent run on
 * a tap. NotificationFactory turns it into a Notification.
 */
public interface NotificationContent {
    Companion Companion = new Companion();

    String getTitle();

    default String getContentText() {
        return null;
    }

    default String getSubText() {
        return null;
    }

    Bitmap getLargeIcon();

    PendingIntent getContentIntent();

    /** Intents shared by the notifications. */
    final class Companion {
        /** Opens the one-on-one conversation. */
        public Intent createIntent(Context context, String conversationId) {
            return PrivateConversationActivity.createIntent(context, conversationId);
        }
    }

    /** Large-icon loading shared by the notifications. Runs off the main thread (it blocks). */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** The avatar of a one-on-one conversation's friend; groups have none. */
        public static Bitmap getLargeIcon(NotificationContent content, RawContact conversation, Context context) {
            if (conversation.isGroup()) {
                return null;
            }
            List<ContactSummary> members = conversation.members();
            if (members == null || members.isEmpty() || members.get(0).avatar() == null) {
                return null;
            }
            return loadLargeIcon(content, members.get(0).avatar(), context);
        }

        /** The image at uri, or null when it cannot be loaded. */
        public static Bitmap loadLargeIcon(NotificationContent content, Uri uri, Context context) {
            try {
                return Picasso.get().load(uri).get();
            } catch (IOException e) {
                return null;
            }
        }
    }
}
