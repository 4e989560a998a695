package unnamed;

/** Told of an error of a source. */
public interface ErrorListener {
    void onError(Object source, Throwable error);
}
