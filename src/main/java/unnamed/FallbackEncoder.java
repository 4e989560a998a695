/*
 * Encoder of last resort: for any object it is given, it writes nothing and throws
 * EncodingException naming the object's canonical class name.
 */
package unnamed;

public final class FallbackEncoder implements ObjectEncoder {
  public static final FallbackEncoder INSTANCE = new FallbackEncoder();

  @Override
  public final void encode(Object object, Object context) {
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    ConfigHolder.Config config = ConfigHolder.config;
    throw new EncodingException(EnumUtil.newBuilder("Couldn't find encoder for type ").append(object.getClass().getCanonicalName()).toString());
  }
}
