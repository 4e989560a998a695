package unnamed;

/**
 * Time base of a recording: the wall-clock time it started at (0 until it starts). The encoders
 * read it to show the recorded length and to stop at one minute.
 */
public final class Stopwatch {
    public volatile long startTimeMillis;
}
