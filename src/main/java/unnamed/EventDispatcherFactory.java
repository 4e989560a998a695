package unnamed;

import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Iterator;

import javax.inject.Provider;

import okhttp3.Cache;

import org.greenrobot.eventbus.Subscribe;

/**
 * Factory of the bus handler that drops a user's cached avatar when it changes: Picasso's memory
 * copy, the HTTP cache's entry and, for the signed-in user, the stored avatar URI. App registers it
 * on the notification bus with the other multibound handlers.
 */
public final class EventDispatcherFactory implements Provider<EventDispatcherFactory.AvatarCacheHandler> {
  public final Provider<ConversationStore> identityProvider;
  public final Provider<Picasso> imageLoaderProvider;
  public final Provider<Cache> cacheProvider;

  public EventDispatcherFactory(Provider<ConversationStore> identityProvider, Provider<Picasso> imageLoaderProvider,
      Provider<Cache> cacheProvider) {
    this.identityProvider = identityProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public AvatarCacheHandler get() {
    return new AvatarCacheHandler(identityProvider.get(), imageLoaderProvider.get(), cacheProvider.get());
  }

  public static final class AvatarCacheHandler {
    public final ConversationStore identity;
    public final Picasso imageLoader;
    public final Cache cache;

    public AvatarCacheHandler(ConversationStore identity, Picasso imageLoader, Cache cache) {
      this.identity = identity;
      this.imageLoader = imageLoader;
      this.cache = cache;
    }

    @Subscribe
    public void onAvatarChanged(AvatarChangedEvent event) throws IOException {
      Uri avatar = AccountHelper.getAvatarUri(event.getUserId());
      imageLoader.invalidate(avatar);
      for (Iterator<String> urls = cache.urls(); urls.hasNext(); ) {
        if (urls.next().equals(avatar.toString())) {
          urls.remove();
        }
      }
      if (identity.hasCredentials() && event.getUserId().equals(identity.id())) {
        identity.setCachedAvatarUri(Uri.EMPTY);
      }
    }
  }
}
