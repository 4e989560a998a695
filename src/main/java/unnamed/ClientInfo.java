/*
 * Value object pairing a push provider type with Android client info, exposed through the
 * PushConfig getters. equals accepts any PushConfig and compares through its getters; equals and
 * hashCode both allow either field to be null.
 */
package unnamed;

public final class ClientInfo extends PushConfig {
    public final PushConfig.ProviderType clientType;
    public final AndroidInfo androidClientInfo;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ClientInfo{");
        sb.append("clientType=").append(this.clientType).append(", ");
        sb.append("androidClientInfo=").append(this.androidClientInfo);
        sb.append("}");
        return sb.toString();
    }

    public ClientInfo(PushConfig.ProviderType clientType, AndroidInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override // unnamed.PushConfig
    public final AndroidInfo getConfig() {
        return this.androidClientInfo;
    }

    @Override // unnamed.PushConfig
    public final PushConfig.ProviderType getProvider() {
        return this.clientType;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PushConfig)) {
            return false;
        }
        PushConfig cell = (PushConfig) o;
        // Null provider types match only each other; otherwise equals on clientType decides.
        if (this.clientType == null ? cell.getProvider() != null : !this.clientType.equals(cell.getProvider())) {
            return false;
        }
        // The Android info is compared with the same null handling and alone settles the result
        // once the provider types match.
        if (this.androidClientInfo == null) {
            if (cell.getConfig() == null) {
                return true;
            }
        } else if (this.androidClientInfo.equals(cell.getConfig())) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Each field's hash, or 0 when null, is mixed with the prime 1000003; with both fields
        // null the result is (0 ^ 1000003) * 1000003 ^ 0, so two such instances hash alike.
        int hashCode = (((this.clientType == null ? 0 : this.clientType.hashCode()) ^ 1000003) * 1000003) ^ (this.androidClientInfo != null ? this.androidClientInfo.hashCode() : 0);
        return hashCode;
    }
}
