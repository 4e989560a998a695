package unnamed;

/** Receives the stored value that an update is applied to. */
public interface UpdateCallback {
    void onUpdate(Object value);
}
