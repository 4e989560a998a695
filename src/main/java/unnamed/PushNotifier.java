package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.remote.BackendClient;

/**
 * Shows the notifications of pushes. Conversation events get the content the session factory makes
 * for them, under the conversation id as tag; a poke gets a text notification (with the wearable
 * poke-back action) under the fixed id 313, so a newer poke replaces the older one.
 */
public final class PushNotifier {
    public static final int POKE_NOTIFICATION_ID = 313;

    public final Context context;
    public final BackendClient backendClient;
    public final ConversationRepository conversationRepository;
    public final ConversationStore identity;
    public final Picasso imageLoader;
    public final NotificationSender notificationSender;

    public PushNotifier(Context context, BackendClient backendClient, ConversationRepository conversationRepository,
            ConversationStore identity, Picasso imageLoader, NotificationSender notificationSender) {
        this.context = context;
        this.backendClient = backendClient;
        this.conversationRepository = conversationRepository;
        this.identity = identity;
        this.imageLoader = imageLoader;
        this.notificationSender = notificationSender;
    }

    /** Shows the notification of a conversation event; its conversation must be stored. */
    public final void notify(ConversationEventBase event, RawContact conversation) {
        NotificationContent content = notificationSender.sessionFactory.createSession(context, event, conversation);
        Notification notification = notificationSender.notificationFactory.createDefaultNotification(context, content);
        String conversationId = conversation.id();
        notificationSender.post(conversationId, conversationId.hashCode(), notification);
    }

    /** Shows that a member of the conversation poked the user. */
    public final void notifyPoke(RawContact conversation, String senderId) {
        String conversationId = conversation.id();
        String senderName = AccountHelper.findNumber(conversation.members(), senderId);
        NotificationContent content = new NotificationContent() {
            @Override
            public String getTitle() {
                return context.getString(R.string.notification_poke_title, senderName.isEmpty() ? conversation.name() : senderName);
            }

            @Override
            public Bitmap getLargeIcon() {
                return NotificationContent.DefaultImpls.getLargeIcon(this, conversation, context);
            }

            @Override
            public PendingIntent getContentIntent() {
                return PendingIntent.getActivity(context, conversationId.hashCode(),
                        NotificationContent.Companion.createIntent(context, conversationId),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
        };
        Notification notification = notificationSender.notificationFactory.createTextNotification(context, content, conversationId);
        notificationSender.post(conversationId, POKE_NOTIFICATION_ID, notification);
    }

    /** Removes the conversation's notifications. */
    public final void cancel(String conversationId) {
        notificationSender.cancel(conversationId, conversationId.hashCode());
        notificationSender.cancel(conversationId, POKE_NOTIFICATION_ID);
    }
}
