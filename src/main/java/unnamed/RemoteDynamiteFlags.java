/*
 * Registers four measurement config flags through one factory, but only allow_remote_dynamite3 is
 * kept in a field and read by isEnabled.
 */
package unnamed;

public final class RemoteDynamiteFlags implements DynamiteFlags {
    public static final ConfigFlag allowRemoteDynamite3;

    @Override
    public final boolean isEnabled() {
        return (Boolean) allowRemoteDynamite3.getValue();
    }

    static {
        FlagFactory factory = new FlagFactory(FlagStore.getDefault());
        allowRemoteDynamite3 = (ConfigFlag) factory.createBoolean("measurement.sdk.dynamite.allow_remote_dynamite3", true);
        // The remaining three flags are registered with the store, but no field here holds them.
        factory.createBoolean("measurement.collection.init_params_control_enabled", true);
        factory.createBoolean("measurement.sdk.dynamite.use_dynamite3", true);
        factory.createLong("measurement.id.sdk.dynamite.use_dynamite", 0L);
    }
}
