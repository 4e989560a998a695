/*
 * Abstract receiver of a single result of type S, delivered through accept.
 */
package unnamed;

public abstract class ResultSink<S> {
	public abstract void accept(S result);
}
