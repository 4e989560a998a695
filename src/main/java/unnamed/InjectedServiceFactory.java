package unnamed;

public final class InjectedServiceFactory implements ln2 {

    public static final class InstanceHolder {
        public static final InjectedServiceFactory INSTANCE = new InjectedServiceFactory();
    }

    @Override
    public final Object get() {
        return new InjectedService();
    }
}
