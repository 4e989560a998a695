package unnamed;

import java.util.Objects;

import javax.inject.Provider;

/**
 * R8-merged provides-factories without dependencies: 0 (apiClientModule) the cookie store of the
 * backend client, 1 (multibindingModule) the factory of per-event push notifications.
 */
public final class TokenStoreFactory implements Provider {
  public final Object module;
  public final int index;

  public TokenStoreFactory(Object module, int index) {
    this.module = module;
    this.index = index;
  }

  @Override
  public Object get() {
    switch (index) {
      case 0:
        Objects.requireNonNull((ProvidingModule) module);
        return new TokenStore();
      default:
        Objects.requireNonNull((MultibindingModule) module);
        SessionFactory factory = new ConversationEventItemFactory();
        return factory;
    }
  }
}
