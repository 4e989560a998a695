/*
 * A single javax.inject Provider class that serves several bindings. Each get() casts module to
 * its module type, pulls a dependency from the wrapped provider, and builds or fetches the result;
 * nothing is cached between calls.
 */
package unnamed;

import javax.inject.Provider;

import com.telvomex.garage.touch.LocalRoomDatabase;
import com.telvomex.garage.touch.remote.DefaultUserService;
import com.telvomex.garage.touch.remote.apis.UserApi;

import java.util.Objects;

public final class ProviderFactory implements Provider {

  public final Object module;
  public final Provider<?> provider;
  public final int id;

  /**
   * id picks what get() builds: 0 an UnseenCounter, 1 a DefaultUserService, any other value the
   * video upload DAO.
   */
  public ProviderFactory(Object module, Provider<?> provider, int id) {
    this.id = id;
    this.module = module;
    this.provider = provider;
    }


  @Override
  public final Object get() {
    Object instance;
    // An id matching neither case falls to the DAO branch, so a wrong id surfaces as a
    // ClassCastException on the module or on the provider's value.
    switch (id) {
      case 0: {
        ProvidingModule tempModule = (ProvidingModule) module;
        UnseenStore lbhandler = (UnseenStore) this.provider.get();
        ProvidingModule ef = tempModule;
        // A null module throws here, even though the instance built below is made from the
        // provider's value alone.
        Objects.requireNonNull(ef);
        instance = new UnseenCounter(lbhandler);

      }
      break;
      case 1: {
        ProvidingModule tempModule = (ProvidingModule) module;
        UserApi api = (UserApi) this.provider.get();
        ProvidingModule ef = tempModule;
          Objects.requireNonNull(ef);
          instance = new DefaultUserService(api);

      }
      break;
      default : {
        DatabaseModule tempModule = (DatabaseModule) this.module;
        LocalRoomDatabase db = (LocalRoomDatabase) this.provider.get();
        DatabaseModule ef = tempModule;
          Objects.requireNonNull(ef);
          instance = db.getVideoUploadDao();
          // A null DAO becomes a NullPointerException, so callers never receive null from this
          // binding.
          if (instance != null) {
        }
          else {
              throw new NullPointerException(
                      "Cannot return null from a non-@Nullable @Provides method");
          }
      }
      break;
    }
    return instance;
  }
}
