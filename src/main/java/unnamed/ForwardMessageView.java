package unnamed;

/**
 * The forward screen as its presenter sees it (ForwardMessageActivity inherits both methods from
 * Activity).
 */
public interface ForwardMessageView {
    void runOnUiThread(Runnable action);

    void finish();
}
