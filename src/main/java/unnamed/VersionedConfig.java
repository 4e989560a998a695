/*
 * Message in lite protocol-buffer style, holding an int version (field 1) and a ConfigParams
 * message (field 2). Fields are changed only through the static helpers. dynamicMethod supplies
 * the base class with field info, new instances, builders, the default instance and a lazily made
 * parser.
 */
package unnamed;

import java.util.Objects;

/**
 * Message holding a version number and its parameters.
 */
public final class VersionedConfig extends
    BaseMessage<VersionedConfig, VersionedConfig.Builder> implements
    MessageContract {
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;

  public final int getVersion() {
    return version_;
  }

  /**
   * Resets the version to 0, the value an unset version reads as.
   */
  public static void clearVersion(VersionedConfig config) {
    config.version_ = 0;
  }

  public static final int PARAMS_FIELD_NUMBER = 2;
  private ConfigParams params_;

  public final ConfigParams getParams() {
    ConfigParams params_ = this.params_;
    // Never returns null: an unset params reads as the ConfigParams default instance.
    return params_ == null ? ConfigParams.getDefaultInstance() : params_;
  }

  public static void setParams(VersionedConfig config, ConfigParams value) {
    Objects.requireNonNull(config);
    // A null value throws NullPointerException rather than clearing the field.
    Objects.requireNonNull(value);
    config.params_ = value;
  }

  public static VersionedConfig parseFrom(
          ByteData data,
          ExtensionRegistry extensionRegistry)
      throws MessageParseException {
    // Parsing is done by the base class, with the default instance as the template.
    return BaseMessage.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends
      BaseMessage.Builder<
              VersionedConfig, Builder> implements
      MessageContract {
    public Builder() {
      super(VersionedConfig.getDefaultInstance());
    }
  }

  // Generic message operations, selected by the ordinal of the requested method.
  @Override
  public final Object dynamicMethod(BaseMessage.MethodToInvoke method) {
    switch (method.ordinal()) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        {
          // The field names are listed in field-number order and match the private fields above,
          // so renaming a field means changing these strings too.
          Object[] objects = new Object[] { "version_", "params_" };
          String info = "";
          return new MessageInfo(DEFAULT_INSTANCE, info, objects);
        }
      case 3:
        return new VersionedConfig();
      case 4:
        return new Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        {
          MessageParser<VersionedConfig> parser = PARSER;
          // Double-checked locking: the volatile PARSER lets threads skip the lock once it is set,
          // and the recheck inside the lock stops a second parser from being made.
          if (parser == null) {
            synchronized (VersionedConfig.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new BaseMessage.DefaultParser<>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      default:
        throw new UnsupportedOperationException();
    }
  }

  private static final VersionedConfig DEFAULT_INSTANCE = new VersionedConfig();
  static {
    // Registered at class load so the base class can look up the default instance by class.
    BaseMessage.registerDefaultInstance(VersionedConfig.class, DEFAULT_INSTANCE);
  }

  public static VersionedConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile MessageParser<VersionedConfig> PARSER;
}
