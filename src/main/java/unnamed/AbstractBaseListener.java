/*
 * Abstract RemoteListener built on StubBase, constructed by passing null to the StubBase
 * constructor.
 */
package unnamed;

public abstract class AbstractBaseListener extends StubBase implements RemoteListener
{
    public static final int NONE = 0;

    protected AbstractBaseListener() {
        super(null);
    }
}
