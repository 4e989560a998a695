package unnamed;

import java.util.List;

/**
 * Reports one event at time 0 and the same cues for any time. getNextEventTimeIndex returns 0 for
 * times before 0 and -1 otherwise.
 */
public final class SingleCueSubtitle implements TimeLookup {
    public final List<SubtitleCue> cues;

    public SingleCueSubtitle(List<SubtitleCue> cues) {
        this.cues = cues;
    }

    @Override // unnamed.TimeLookup
    public final int getEventTimeCount() {
        return 1;
    }

    @Override // unnamed.TimeLookup
    public final long getEventTime(int index) {
        return 0L;
    }

    @Override // unnamed.TimeLookup
    public final int getNextEventTimeIndex(long timeUs) {
        return timeUs < 0 ? 0 : -1;
    }

    @Override // unnamed.TimeLookup
    public final List<SubtitleCue> getCues(long timeUs) {
        return this.cues;
    }
}
