/*
 * Immutable pair of strings used as a ReportModel.KeyValue, with equality and hashing over both
 * the key and the value.
 */
package unnamed;

public final class CustomAttribute extends ReportModel.KeyValue {
    public final String key;
    public final String value;

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        StringBuilder builder = EnumUtils.builder("CustomAttribute{key=");
        builder.append(this.key);
        builder.append(", value=");
        return BuilderStrings.appendAndBuild(builder, this.value, "}");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any KeyValue implementation with an equal key and value counts as equal, because the
        // other side is read only through getKey and getValue.
        if (!(o instanceof ReportModel.KeyValue)) {
            return false;
        }
        ReportModel.KeyValue other = (ReportModel.KeyValue) o;
        if (!this.key.equals(other.getKey()) || !this.value.equals(other.getValue())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Key and value must be non-null here and in equals. The key hash is xored with 1000003
        // and multiplied by 1000003, then xored with the value hash.
        return ((this.key.hashCode() ^ 1000003) * 1000003) ^ this.value.hashCode();
    }

    public CustomAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
