/*
 * Chooses by index what get builds from the context its provider yields. Index 0 makes a
 * PreferenceStore; any other index asks the DatabaseModule for the LocalRoomDatabase.
 */
package unnamed;

import android.content.Context;

import com.telvomex.garage.touch.LocalRoomDatabase;

import java.util.Objects;

import javax.inject.Provider;

/**
 * R8-merged provides-factories over the application context: 0 (applicationContextModule, app)
 * the PreferenceStore, 1 (databaseModule, app) the LocalRoomDatabase.
 */
public final class AppScopedFactory implements Provider {
  public final Object module;
  public final Provider<?> provider;
  public final int index;

  public AppScopedFactory(Object module, Provider<?> provider, int index) {
    this.module = module;
    this.provider = provider;
    this.index = index;
  }

  @Override
  public Object get() {
    // The context is fetched on each call; module must match the type its index expects, or the
    // cast throws ClassCastException.
    Context context = (Context) provider.get();
    if (index == 0) {
      Objects.requireNonNull((EnumConverters) module);
      return new PreferenceStore(context);
    }
    LocalRoomDatabase database = ((DatabaseModule) module).provideDatabase(context);
    // A null database from provideDatabase throws NullPointerException with this message instead
    // of being returned.
    return Objects.requireNonNull(database, "Cannot return null from a non-@Nullable @Provides method");
  }
}
