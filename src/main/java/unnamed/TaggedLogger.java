/*
 * Binds a LogSink to a fixed level and two flags, so callers pass only a message and up to three
 * arguments. Every method forwards to the same sink call and fills the unused argument slots with
 * null.
 */
package unnamed;

public final class TaggedLogger {
    public final LogSink logger;
    public final int level;
    public final boolean withStack;
    public final boolean withThrowable;

    public final void log(String str) {
        LogSink sink = this.logger;
        int level = this.level;
        boolean withStack = this.withStack;
        boolean withThrowable = this.withThrowable;
        // All three argument slots are null here, so the sink cannot tell this call apart from
        // logWithThreeArgs called with three null arguments.
        sink.log(level, withStack, withThrowable, str, null, null, null);
    }

    public final void logWithArg(String str, Object obj) {
        LogSink sink = this.logger;
        int level = this.level;
        boolean withStack = this.withStack;
        boolean withThrowable = this.withThrowable;
        sink.log(level, withStack, withThrowable, str, obj, null, null);
    }

    public final void logWithTwoArgs(String str, Object obj, Object obj2) {
        LogSink sink = this.logger;
        int level = this.level;
        boolean withStack = this.withStack;
        boolean withThrowable = this.withThrowable;
        sink.log(level, withStack, withThrowable, str, obj, obj2, null);
    }

    public final void logWithThreeArgs(String str, Object obj, Object obj2, Object obj3) {
        LogSink sink = this.logger;
        int level = this.level;
        boolean withStack = this.withStack;
        boolean withThrowable = this.withThrowable;
        sink.log(level, withStack, withThrowable, str, obj, obj2, obj3);
    }

    /**
     * All fields are final, so an instance always logs at the level and with the flags fixed here.
     */
    public TaggedLogger(LogSink logger, int level, boolean withStack, boolean withThrowable) {
        this.logger = logger;
        this.level = level;
        this.withStack = withStack;
        this.withThrowable = withThrowable;
    }
}
