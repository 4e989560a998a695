/*
 * Builds a table of media source factories keyed by int type codes, and all of them share one
 * ContextDataSourceFactory. The DASH, SmoothStreaming and HLS factories are made by reflection
 * from ExoPlayer class names, so each is present only when its class loads. The plain factory
 * under key 3 is always added. keys then records the codes present, in the SparseArray's ascending
 * key order.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

public final class MediaSourceFactories implements MediaSourceProvider {
    public final SparseArray<MediaSourceProvider> factories;
    public final int[] keys;

    public MediaSourceFactories(Context context, ExtractorSet extractorsFactory) {
        ContextDataSourceFactory dataSourceFactory = new ContextDataSourceFactory(context);
        SparseArray factories = new SparseArray<>();
        int i = 0;
        // optional factories are loaded by name; a missing one is skipped
        try {
            factories.put(0,
                    (MediaSourceProvider) Class.forName("com.google.android.exoplayer2.source.dash.DashMediaSource$Factory")
                    .asSubclass(MediaSourceProvider.class).getConstructor(DataChannel.Factory.class).newInstance(dataSourceFactory));
        } catch (Exception e) {}
        try {
            factories.put(1,
                    (MediaSourceProvider) Class.forName("com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource$Factory")
                    .asSubclass(MediaSourceProvider.class).getConstructor(DataChannel.Factory.class).newInstance(dataSourceFactory));
        } catch (Exception e) {}
        try {
            factories.put(2,
                    (MediaSourceProvider) Class.forName("com.google.android.exoplayer2.source.hls.HlsMediaSource$Factory")
                    .asSubclass(MediaSourceProvider.class).getConstructor(DataChannel.Factory.class).newInstance(dataSourceFactory));
        } catch (Exception e) {}

        // This factory is added after the optional ones, without reflection, and it is the only
        // one that also gets the extractor set.
        factories.put(3, new PlainMediaSource.Factory(dataSourceFactory, extractorsFactory));
        this.factories = factories;
        // keys has one entry per registered factory, so it is {3} alone when none of the
        // reflective factories loaded.
        this.keys = new int[this.factories.size()];

        for (; i < this.factories.size(); ++i) {
            this.keys[i] = this.factories.keyAt(i);
        }

    }
}
