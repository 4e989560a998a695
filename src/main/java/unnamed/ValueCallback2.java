package unnamed;

/**
 * A context element that builds a value from a Context2 and receives events.
 */
public interface ValueCallback2<S> extends Context2.Element {

    S create(Context2 context);

    public void onEvent(Object payload);
}
