/*
 * Abstract check on a BinaryReader, bound to a TrackOutput. accepts passes only when a subclass
 * reports both a source match and a time match. FilterException is the ParserException type this
 * class defines for those checks.
 */
package unnamed;

public abstract class TimeFilter {
    public final TrackOutput output;

    public static final class FilterException extends ParserException {
        public FilterException(String str) {
            super(str);
        }
    }

    public TimeFilter(TrackOutput trackOutput) {
        this.output = trackOutput;
    }

    public abstract boolean matchesSource(BinaryReader reader) throws ParserException;

    public abstract boolean matchesTime(BinaryReader reader, long j) throws ParserException;

    public final boolean accepts(BinaryReader reader, long time) throws ParserException {
        // The && short-circuits, so matchesTime is never called when matchesSource returns false.
        // An exception from either check propagates to the caller.
        return matchesSource(reader) && matchesTime(reader, time);
    }
}
