/*
 * Looks up the device advertising id and limit-ad-tracking flag on a worker thread and caches both
 * until an elapsed-realtime deadline, whose length is read from config for the app id.
 * getAdvertisingIdIfAllowed returns an empty id when the consent-check feature is on and the
 * request params disallow it, and otherwise the cached or fresh lookup. getHashedAdvertisingId
 * digests that id into uppercase hex.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Pair;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Objects;

public final class AdvertisingIdProvider extends BaseAnalytics {
    public String advertisingId;
    public boolean limitAdTracking;
    public long nextRefreshTime;

    public AdvertisingIdProvider(MeasurementService rawMeasurementService) {
        super(rawMeasurementService);
    }

    public final Pair<String, Boolean> getAdvertisingIdIfAllowed(String appId, RequestParams params) {
        FeatureFlags.load();
        return (getConfig().isEnabled(null, MeasurementConstants.AD_ID_CONSENT_CHECK) && !params.isAllowed()) ? new Pair<>("", false) : fetchAdvertisingInfo(appId);
    }

    @Deprecated
    public final Pair<String, Boolean> fetchAdvertisingInfo(String appId) {
        checkOnWorkerThread();
        Objects.requireNonNull((ServiceHolder) getServiceHolder());
        long elapsedRealtime = SystemClock.elapsedRealtime();
        String cachedId = this.advertisingId;
        // A failed lookup caches the empty string, which is non-null, so it is also served until
        // the deadline passes.
        if (cachedId != null && elapsedRealtime < this.nextRefreshTime) {
            return new Pair<>(cachedId, Boolean.valueOf(this.limitAdTracking));
        }
        ConfigReader config = getConfig();
        Objects.requireNonNull(config);
        // The deadline moves before the lookup, so a lookup that throws is not retried until the
        // cache time has passed.
        this.nextRefreshTime = elapsedRealtime + config.getLong(appId, MeasurementConstants.AD_ID_CACHE_TIME);
        try {
            AdvertisingIdClient.AdvertisingIdInfo info = AdvertisingIdClient.getAdvertisingIdInfo(getContext());
            String id = info.id;
            this.advertisingId = id;
            this.limitAdTracking = info.limitAdTracking;
            if (id == null) {
                this.advertisingId = "";
            }
        } catch (Exception e) {
            // On failure limitAdTracking keeps whatever value the previous lookup left.
            getLogger().warning.log("Unable to get advertising id", e);
            this.advertisingId = "";
        }
        return new Pair<>(this.advertisingId, Boolean.valueOf(this.limitAdTracking));
    }

    @Override // unnamed.BaseAnalytics
    public final boolean isCollectionEnabled() {
        return false;
    }

    @Deprecated
    public final String getHashedAdvertisingId(String appId) {
        checkOnWorkerThread();
        String id = (String) fetchAdvertisingInfo(appId).first;
        MessageDigest digest = EventStore2.getMessageDigest();
        if (digest == null) {
            return null;
        }
        // Reading the digest bytes as a positive number and formatting with %032X keeps leading
        // zero bytes as zero digits; the id is encoded with the platform default charset.
        return String.format(Locale.US, "%032X", new BigInteger(1, digest.digest(id.getBytes())));
    }
}
