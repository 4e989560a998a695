/*
 * Subclasses implement execute, which takes a callback and a ResultSink.
 */
package unnamed;

public abstract class RemoteInvoker<T> {

    public abstract void execute(Object callback, ResultSink provider);
}
