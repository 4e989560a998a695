/*
 * A provider whose get() builds one of three objects, picked by index, from the value of the
 * single wrapped provider: the notification manager from a Context, the participant DAO from the
 * Room database, or the credential store from a Context. The module is only cast and null-checked.
 * Any index other than 0 or 1 takes the credential-store branch.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.telvomex.garage.touch.LocalRoomDatabase;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Objects;

import javax.inject.Provider;

/**
 * R8-merged provides-factories: 0 (systemServiceModule, app) the NotificationManager, 1
 * (databaseModule, database) the ParticipantDao, 2 (apiClientModule, app) the identity storage.
 */
public final class SystemServiceFactory implements Provider {
  public final Object module;
  public final Provider<?> provider;
  public final int index;

  public SystemServiceFactory(Object module, Provider<?> provider, int index) {
    this.module = module;
    this.provider = provider;
    this.index = index;
  }

  @Override
  public Object get() {
    switch (index) {
      case 0: {
        Context context = (Context) provider.get();
        // The cast fails fast if the module is not the expected type, and requireNonNull rejects a
        // null module; the other branches do the same for their module.
        Objects.requireNonNull((SystemServiceModule) module);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing system service becomes a NullPointerException with this message instead of an
        // injected null.
        return Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
      }
      case 1: {
        LocalRoomDatabase database = (LocalRoomDatabase) provider.get();
        Objects.requireNonNull((DatabaseModule) module);
        ParticipantDao dao = database.getUserDao();
        return Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
      }
      default: {
        Context context = (Context) provider.get();
        Objects.requireNonNull((ProvidingModule) module);
        // One store per process (EncryptedCredentialStore.instance). A provides-method cannot throw
        // the key store's checked exceptions, so they end the app's start here.
        if (EncryptedCredentialStore.instance == null) {
          try {
            EncryptedCredentialStore.instance = new EncryptedCredentialStore(context);
          } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("Cannot open the credential store", e);
          }
        }
        ConversationStore store = EncryptedCredentialStore.instance;
        return store;
      }
    }
  }
}
