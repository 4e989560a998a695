package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Provides the data source factory the video screens hand their players (field
 * mediaListenerFactory): local files, content URIs and HTTP, under the app's user agent.
 */
public final class MediaPickerModuleFactory implements Provider<DataSource.Factory> {
  public final ProvidingModule module;
  public final Provider<? extends Context> contextProvider;

  public MediaPickerModuleFactory(ProvidingModule module, Provider<? extends Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataSource.Factory get() {
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    return new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getPackageName()));
  }
}
