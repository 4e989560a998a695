/*
 * Two-method contract: report whether the object is open, and close it.
 */
package unnamed;

public interface Closeable2 {
	boolean isOpen();
	void close();
}
