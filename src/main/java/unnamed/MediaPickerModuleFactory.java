package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;
import com.telvomex.garage.touch.exo.MediaDownloadService;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Provides the data source factory the video screens hand their players (field
 * mediaListenerFactory): local files, content URIs and HTTP, under the app's user agent, read from
 * the media cache first where MediaDownloadService has downloaded them (MediaCacheWorker).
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
    DataSource.Factory upstream = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getPackageName()));
    // Read-only: what is played is not written to the cache, only the downloads are.
    return new CacheDataSource.Factory()
        .setCache(MediaDownloadService.getCache(context, new ExoDatabaseProvider(context)))
        .setUpstreamDataSourceFactory(upstream)
        .setCacheWriteDataSinkFactory(null);
  }
}
