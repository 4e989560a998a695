/*
 * Keeps a playback position as an accumulated base plus the time elapsed on the TimeSource since
 * start, scaled by the current PlaybackRate.
 */
package unnamed;

public final class PlaybackClock implements PlaybackControl {
   public final TimeSource clock;
   public long accumulated;
   public PlaybackRate playbackRate;
   public boolean started;
   public long startTime;

   public PlaybackClock(TimeSource clock) {
      this.clock = clock;
      this.playbackRate = PlaybackRate.NORMAL;
   }

   /**
    * Resetting startTime makes elapsed counting resume from the new base instead of adding time
    * that has already passed.
    */
   public final void setAccumulated(long accumulated) {
      this.accumulated = accumulated;
      if(this.started) {
         this.startTime = this.clock.now();
      }

   }

   public final void start() {
      if(!this.started) {
         this.startTime = this.clock.now();
         this.started = true;
      }

   }

   @Override
   public final PlaybackRate getPlaybackRate() {
      return this.playbackRate;
   }

   @Override
   public final void setPlaybackRate(PlaybackRate playbackRate) {
      // Folds the time elapsed at the old rate into accumulated first, so the new rate applies
      // only from now on.
      if(this.started) {
         this.setAccumulated(this.getPosition());
      }

      this.playbackRate = playbackRate;
   }

   @Override
   public final long getPosition() {
      long position = this.accumulated;
      if(this.started) {
         long elapsed = this.clock.now() - this.startTime;
         PlaybackRate rate = this.playbackRate;
         // Example: with accumulated 1000, 500 ticks elapsed and scale 2, the position is 2000.
         if(rate.speed == 1.0F) {
            elapsed = TimeUtil.normalize(elapsed);
         } else {
            elapsed *= rate.scale;
         }

         position += elapsed;
      }

      return position;
   }
}
