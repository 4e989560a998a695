/*
 * Preloads ten UI sounds into one SoundPool and plays them by type number. The constructor maps
 * types 1 to 10 to pool sample ids. playSound looks up the id for a type and plays it once at a
 * fixed volume, lower for the tap sound.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.telvomex.garage.nian.R;

import java.util.HashMap;

public final class SoundPlayer {
	public SoundPool soundPool;
	public HashMap<Integer, Integer> soundIds;

	public SoundPlayer(Context context) {
		AudioAttributes attributes = (new AudioAttributes.Builder()).setUsage(13).setContentType(4).build();
		// At most three sounds play at the same time.
		this.soundPool = (new SoundPool.Builder()).setAudioAttributes(attributes).setMaxStreams(3).build();
		this.soundIds = new HashMap<>();
		// SoundPool.load returns right away and loads in the background. Playing a sound before
		// its loading finishes can be silent.
		this.soundIds.put(1, this.soundPool.load(context, R.raw.sound_send, 1));
		this.soundIds.put(2, this.soundPool.load(context, R.raw.sound_error, 1));
		this.soundIds.put(3, this.soundPool.load(context, R.raw.sound_card_flip, 1));
		this.soundIds.put(4, this.soundPool.load(context, R.raw.sound_click, 1));
		this.soundIds.put(5, this.soundPool.load(context, R.raw.sound_poke, 1));
		this.soundIds.put(6, this.soundPool.load(context, R.raw.sound_pop, 1));
		this.soundIds.put(7, this.soundPool.load(context, R.raw.sound_swish, 1));
		this.soundIds.put(8, this.soundPool.load(context, R.raw.sound_tap, 1));
		this.soundIds.put(9, this.soundPool.load(context, R.raw.sound_recording, 1));
		this.soundIds.put(10, this.soundPool.load(context, R.raw.sound_recording_finished, 1));
	}

	public final void playSound(int soundType) {
		if (this.soundPool != null && !this.soundIds.isEmpty()) {
			// A soundType outside 1 to 10 has no entry, and unboxing the resulting null throws a
			// NullPointerException.
			int soundId = this.soundIds.get(soundType).intValue();
			SoundPool pool = this.soundPool;
			float leftVolume;
			float rightVolume;
			// the tap sound is played much quieter than the others
			if (soundType != 8) {
				leftVolume = 0.5F;
				rightVolume = 0.5F;
			} else {
				leftVolume = 0.1F;
				rightVolume = 0.1F;
			}

			// The sound plays with priority 1, no repeats (loop 0) and normal rate (1.0).
			pool.play(soundId, leftVolume, rightVolume, 1, 0, 1.0F);
		}
	}
}
