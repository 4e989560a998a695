/*
 * Position clock that reads time either from its own PlaybackClock or from a delegate clock,
 * chosen by useLocal, which starts true. Rate reads prefer the delegate when one is set; rate
 * writes go to the delegate first, and the rate it then reports is copied to the local clock.
 */
package unnamed;

import java.util.Objects;

public final class SwitchingClock implements PositionClock {
    public final Callback callback;
    public final PlaybackClock localClock;
    public boolean pending;
    public ClockSource source;
    public PositionClock delegate;
    public boolean useLocal;

    public interface Callback {
    }

    @Override
    public final long getTimestamp() {
        if (this.useLocal) {
            return this.localClock.getTimestamp();
        }
        PositionClock current = this.delegate;
        // With useLocal false the delegate must be set; a null delegate throws
        // NullPointerException here.
        Objects.requireNonNull(current);
        return current.getTimestamp();
    }

    public SwitchingClock(Callback callback, TimeSource clock) {
        this.callback = callback;
        this.localClock = new PlaybackClock(clock);
        this.useLocal = true;
    }

    @Override // unnamed.PositionClock
    public final PlaybackRate getRate() {
        PositionClock current = this.delegate;
        return current != null ? current.getRate() : this.localClock.rate;
    }

    @Override // unnamed.PositionClock
    public final void setRate(PlaybackRate rate) {
        PositionClock current = this.delegate;
        if (current != null) {
            current.setRate(rate);
            rate = this.delegate.getRate();
        }
        this.localClock.setRate(rate);
    }
}
