package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

/**
 * R8-merged factories, picked by index: 0 (identity storage) the ConversationMapper the
 * repositories map rows with, 1 (app) the UnseenStore of the unseen counters, 2
 * (multibindingModule) the push deserializers by push type.
 */
public final class StorageHelperFactory implements Provider {
  public final Object source;
  public final int index;

  public StorageHelperFactory(Object source, int index) {
    this.source = source;
    this.index = index;
  }

  @Override
  public Object get() {
    switch (index) {
      case 0:
        return new ConversationMapper((ConversationStore) ((Provider<?>) source).get());
      case 1:
        return new UnseenStore((Context) ((Provider<?>) source).get());
      default: {
        Map<String, BundleDeserializer> deserializers = ((MultibindingModule) source).deserializers();
        return Objects.requireNonNull(deserializers, "Cannot return null from a non-@Nullable @Provides method");
      }
    }
  }
}
