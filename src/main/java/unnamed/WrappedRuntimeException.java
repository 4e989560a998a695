/*
 * Unchecked exception with only the default no-argument constructor.
 */
package unnamed;

public final class WrappedRuntimeException extends RuntimeException
{
}
