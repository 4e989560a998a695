/*
 * Supplies a PushNotifier by constructor injection. get() asks each of its six providers for an
 * instance and passes them in a fixed order, context first and notification sender last. Every
 * call constructs a new notifier, so sharing one instance is up to the caller.
 */
package unnamed;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.telvomex.garage.touch.remote.BackendClient;

import javax.inject.Provider;

/** Factory of the PushNotifier (the notifications shown for pushes); a new one per get(). */
public final class ChatEngine implements Provider<PushNotifier> {
  public final Provider<? extends Context> contextProvider;
  public final Provider<BackendClient> backendClientProvider;
  public final Provider<ConversationRepository> conversationRepositoryProvider;
  /**
   * Named identity but supplies the ConversationStore, which the notifier's constructor receives
   * fourth, between the conversation repository and the image loader.
   */
  public final Provider<ConversationStore> identityProvider;
  public final Provider<Picasso> imageLoaderProvider;
  public final Provider<NotificationSender> notificationSenderProvider;

  public ChatEngine(Provider<? extends Context> contextProvider, Provider<BackendClient> backendClientProvider,
      Provider<ConversationRepository> conversationRepositoryProvider, Provider<ConversationStore> identityProvider,
      Provider<Picasso> imageLoaderProvider, Provider<NotificationSender> notificationSenderProvider) {
    this.contextProvider = contextProvider;
    this.backendClientProvider = backendClientProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.identityProvider = identityProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.notificationSenderProvider = notificationSenderProvider;
  }

  @Override
  public PushNotifier get() {
    return new PushNotifier(contextProvider.get(), backendClientProvider.get(), conversationRepositoryProvider.get(),
        identityProvider.get(), imageLoaderProvider.get(), notificationSenderProvider.get());
  }
}
