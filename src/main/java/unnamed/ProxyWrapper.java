/*
 * Concrete ProxyBase that only forwards its delegate to the superclass constructor.
 */
package unnamed;

public final class ProxyWrapper extends ProxyBase
{
    public ProxyWrapper(final ProxyDelegate delegate) {
        super(delegate);
    }
}
