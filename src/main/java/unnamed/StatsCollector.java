/*
 * Gathers image-loading statistics. Messages sent to statsHandler run on a dedicated HandlerThread
 * and update cache hit and miss counts plus running totals and averages for downloads and bitmap
 * sizes. createSnapshot copies these, with the cache's size and limit, into a StatsSnapshot.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public final class StatsCollector {
	public final BitmapCache cache;
	public final StatsHandler statsHandler;
	public int originalBitmapCount;
	public int transformedBitmapCount;
	public long averageDownloadSize;
	public long totalDownloadSize;
	/**
	 * The snapshot takes each counter and average as currently stored, plus the cache's maxSize
	 * and size, stamped with System.currentTimeMillis.
	 */
	public final StatsSnapshot createSnapshot() {
		return new StatsSnapshot(this.cache.maxSize(), this.cache.size(), this.cacheHits, this.cacheMisses, this.totalDownloadSize, this.totalOriginalBitmapSize, this.totalTransformedBitmapSize, this.averageDownloadSize, this.averageOriginalBitmapSize, this.averageTransformedBitmapSize, this.downloadCount, this.originalBitmapCount, this.transformedBitmapCount, System.currentTimeMillis());
	}
	public int downloadCount;
	public long averageOriginalBitmapSize;
	public long totalOriginalBitmapSize;
	public long totalTransformedBitmapSize;
	public long averageTransformedBitmapSize;
	public long cacheHits;
	public long cacheMisses;

	public StatsCollector(BitmapCache cache) {
		this.cache = cache;
		// The handler thread must be started before getLooper is called, or there is no looper to
		// attach the handlers to.
		HandlerThread thread = new HandlerThread("Picasso-Stats", 10);
		thread.start();
		Looper looper = thread.getLooper();
		StringBuilder keyBuilder = ImageUtils.KEY_BUILDER;
		// keeps the stats thread's looper from holding on to stale messages
		Handler handler = new KeepAliveHandler(looper);
		// One delayed message is queued one second ahead on the stats looper through a
		// KeepAliveHandler.
		handler.sendMessageDelayed(handler.obtainMessage(), 1000L);
		this.statsHandler = new StatsHandler(thread.getLooper(), this);
	}

	/**
	 * Updates the collector's counters from message codes on the stats thread.
	 */
	public static final class StatsHandler extends Handler {
		public final StatsCollector stats;

		@Override
		public final void handleMessage(Message message) {
			// The codes are 0 for a cache hit, 1 for a miss, 2 for an original bitmap size in
			// arg1, 3 for a transformed bitmap size in arg1 and 4 for a download size as a Long in
			// obj. Any other code posts an UnhandledStatsMessage to ImageLoader.HANDLER.
			int what = message.what;
			StatsCollector collector;
			if (what != 0) {
				long total;
				if (what != 1) {
					if (what != 2) {
						if (what != 3) {
							if (what != 4) {
								ImageLoader.HANDLER.post(new UnhandledStatsMessage(message));
							} else {
								collector = this.stats;
								Long size = (Long) message.obj;
								++collector.downloadCount;
								total = collector.totalDownloadSize;
								total += size.longValue();
								collector.totalDownloadSize = total;
								// The averages use integer division. For example, downloads of 100
								// and 51 give a total of 151 and an average of 75.
								collector.averageDownloadSize = total / ((long) collector.downloadCount);
							}
						} else {
							collector = this.stats;
							long size = (long) message.arg1;
							collector.transformedBitmapCount += 1;
							total = collector.totalTransformedBitmapSize;
							total += size;
							collector.totalTransformedBitmapSize = total;
							collector.averageTransformedBitmapSize = total / ((long) collector.transformedBitmapCount);
						}
					} else {
						collector = this.stats;
						total = (long) message.arg1;
						++collector.originalBitmapCount;
						total += collector.totalOriginalBitmapSize;
						collector.totalOriginalBitmapSize = total;
						collector.averageOriginalBitmapSize = total / ((long) collector.originalBitmapCount);
					}
				} else {
					collector = this.stats;
					++collector.cacheMisses;
				}
			} else {
				collector = this.stats;
				++collector.cacheHits;
			}
		}

		public StatsHandler(Looper looper, StatsCollector stats) {
			super(looper);
			this.stats = stats;
		}
	}
}
