/*
 * Builds one shared encoder map at class load, registering an encoder for this type, for Event and
 * for Payload; the static field is assigned once.
 */
package unnamed;

public abstract class EncoderRegistry {
    public static final EncoderMap encoderRegistry;

    public abstract Event getEvent();

    static {
        EncoderMap.Builder builder = new EncoderMap.Builder();
        builder.add(EncoderRegistry.class, WrapperEncoder.INSTANCE);
        builder.add(Event.class, EventEncoder.INSTANCE);
        builder.add(Payload.class, PayloadEncoder.INSTANCE);
        encoderRegistry = builder.build();
    }
}
