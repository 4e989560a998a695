/*
 * A message class on the qq4 base that holds a code, a name, a ConfigItem list, a header and three
 * flags. Presence is recorded in bits of zzc, as the has-methods and setName read and write them:
 * 1 for code, 2 for name, 8 for header and 0x40 for locked. m serves the base's dispatched
 * requests, and the static block registers DEFAULT_INSTANCE with qq4.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ConfigMessage extends qq4<ConfigMessage, ConfigMessage.Builder> implements ut4 {
    /**
     * Created lazily in case 5 under the class lock. It is volatile so that the unlocked first
     * read sees a fully set value.
     */
    private static volatile cu4<ConfigMessage> PARSER;
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    // Field names are kept as they are looked up by name from the message info.
    private int zzc;
    private int zzd;
    private boolean zzg;
    private ConfigHeader zzh;
    private boolean zzi;
    private boolean zzj;
    private boolean zzk;
    private String zze = "";
    /**
     * Starts as the shared hu4.p list. setItem swaps in qq4.p's list whenever a() reports false,
     * and only then writes.
     */
    private or4<ConfigItem> zzf = (or4<ConfigItem>) (or4) hu4.p;

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * n must be a valid index for the list's set method. The static form lets the Builder change
     * an instance in place.
     */
    public static void setItem(ConfigMessage configMessage, int n, ConfigItem configItem) {
        Objects.requireNonNull(configMessage);

        or4<ConfigItem> protoList = configMessage.zzf;
        if (!protoList.a()) {
            configMessage.zzf = qq4.p(protoList);
        }

        configMessage.zzf.set(n, configItem);
    }

    public static void setName(ConfigMessage configMessage, String string) {
        Objects.requireNonNull(configMessage);

        // Sets presence bit 2 together with the value. hasCode and the other has-methods read
        // their own bits the same way.
        configMessage.zzc |= 2;
        configMessage.zze = string;
    }

    public static Builder newBuilder() {
        return (Builder)((Builder)((Builder)DEFAULT_INSTANCE.s()));
    }

    /**
     * method is one-based because it indexes values[method - 1]. Any mapped value without a case
     * falls through to UnsupportedOperationException.
     */
    @Override
    public final Object m(int method) {
        switch (MethodTable.values[method - 1]) {
            case 1:
                return new ConfigMessage();
            case 2:
                return new Builder();
            case 3:
                return new lu4(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ConfigItem.class, "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                cu4 parser = PARSER;
                if (parser == null) {
                    // Double-checked, so concurrent first calls build only one parser.
                    synchronized (ConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new qq4.a<>();
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case 6:
                return (byte)1;
            case 7:
                return null;
        }

        throw new UnsupportedOperationException();
    }

    static {
        qq4.r(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public final List<ConfigItem> getItemList() {
        return zzf;
    }

    public final int getItemCount() {
        return zzf.size();
    }

    public final boolean hasHeader() {
        return (zzc & 8) != 0;
    }

    /**
     * A missing header reads as the default instance, never null, so use hasHeader to tell the two
     * apart.
     */
    public final ConfigHeader getHeader() {
        ConfigHeader header = this.zzh;
        return header == null ? ConfigHeader.getDefaultInstance() : header;
    }

    public final boolean isHidden() {
        return zzi;
    }

    public final boolean isEnabled() {
        return zzj;
    }

    public final boolean hasLocked() {
        return (zzc & 0x40) != 0;
    }

    public final boolean isLocked() {
        return zzk;
    }

    public final ConfigItem getItem(int i) {
        return zzf.get(i);
    }

    public final boolean hasCode() {
        return (zzc & 1) != 0;
    }

    public final int getCode() {
        return zzd;
    }

    public final String getName() {
        return zze;
    }

    public static final class Builder extends qq4.b<ConfigMessage, ConfigMessage.Builder>
        implements ut4 {
        public Builder() {
            super(ConfigMessage.getDefaultInstance());
        }
    }


}
