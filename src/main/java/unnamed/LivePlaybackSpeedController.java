/*
 * Holds the live-offset state for adjusting playback speed and recomputes the target live offset.
 * The code treats one sentinel value as "not set" and skips any field holding it.
 * updateTargetLiveOffset prefers the smoothed offset over the measured one and clamps it to the
 * possible minimum and maximum when those are set. When the result changes, it resets the history
 * of earlier adjustments.
 */
package unnamed;

public final class LivePlaybackSpeedController implements PlaybackSpeedAdjuster {

    public final long targetLiveOffsetUs;
    public final long minTargetLiveOffsetUs;
    public final float proportionalControlFactor;
    public long smoothedLiveOffsetUs;
    public long maxPossibleLiveOffsetUs;
    public long measuredLiveOffsetUs;
    public long lastSpeedAdjustTimeUs;
    public long adjustedLiveOffsetUs;
    public long lastMeasuredOffsetUs;
    public long lastTargetOffsetUs;
    public long targetOffsetSampleUs;
    public long minPossibleLiveOffsetUs;
    public float maxPlaybackSpeedLimit;
    public float minPlaybackSpeedLimit;
    public float currentPlaybackSpeed;

    public LivePlaybackSpeedController(long targetLiveOffsetUs, long minTargetLiveOffsetUs, float proportionalControlFactor) {
        this.targetLiveOffsetUs = targetLiveOffsetUs;
        this.minTargetLiveOffsetUs = minTargetLiveOffsetUs;
        this.proportionalControlFactor = proportionalControlFactor;
        // Every offset and time field starts at the not-set sentinel, so no clamp or history
        // applies until a real value is stored.
        this.measuredLiveOffsetUs = -9223372036854775807L;
        this.smoothedLiveOffsetUs = -9223372036854775807L;
        this.minPossibleLiveOffsetUs = -9223372036854775807L;
        this.maxPossibleLiveOffsetUs = -9223372036854775807L;
        this.maxPlaybackSpeedLimit = 0.97f;
        this.minPlaybackSpeedLimit = 1.03f;
        this.currentPlaybackSpeed = 1.0f;
        this.lastSpeedAdjustTimeUs = -9223372036854775807L;
        this.adjustedLiveOffsetUs = -9223372036854775807L;
        this.targetOffsetSampleUs = -9223372036854775807L;
        this.lastTargetOffsetUs = -9223372036854775807L;
        this.lastMeasuredOffsetUs = -9223372036854775807L;
    }

    public final void updateTargetLiveOffset() {
        // Without a measured offset the result stays the sentinel and no clamping is done, even
        // when a smoothed value exists.
        long computedOffset = measuredLiveOffsetUs;
        if (computedOffset != -9223372036854775807L) {
            if (smoothedLiveOffsetUs != -9223372036854775807L) {
                computedOffset = smoothedLiveOffsetUs;
            }
            // Example: measured 3,000,000, smoothed 2,500,000, minimum 3,000,000 and maximum
            // 8,000,000. The smoothed 2,500,000 is taken, then raised to 3,000,000 by the minimum.
            if (minPossibleLiveOffsetUs != -9223372036854775807L && computedOffset < minPossibleLiveOffsetUs) {
                computedOffset = minPossibleLiveOffsetUs;
            }
            if (maxPossibleLiveOffsetUs != -9223372036854775807L && computedOffset > maxPossibleLiveOffsetUs) {
                computedOffset = maxPossibleLiveOffsetUs;
            }
        }

        // Check if the target offset has changed to avoid resetting the state unnecessarily
        if (adjustedLiveOffsetUs == computedOffset) {
            return;
        }

        // A new target is stored in both target fields, and the last target, last measured offset
        // and last adjustment time go back to not-set. This drops history gathered against the old
        // target.
        adjustedLiveOffsetUs = computedOffset;
        targetOffsetSampleUs = computedOffset;
        lastTargetOffsetUs = -9223372036854775807L;
        lastMeasuredOffsetUs = -9223372036854775807L;
        lastSpeedAdjustTimeUs = -9223372036854775807L;
    }
}
