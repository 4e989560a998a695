package unnamed;

/** Holds the source an error is reported for (TaskRunnable's error kind). */
public final class ErrorSourceHolder {
    public final Object outer;

    public ErrorSourceHolder(Object outer) {
        this.outer = outer;
    }
}
