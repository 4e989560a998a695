/*
 * Immutable parcelable value holding three nullable strings under the fixed name "----" given to
 * NamedValue. CREATOR rebuilds an instance through the Parcel constructor, and writeToParcel
 * writes domain, description and detail in the order that constructor reads them. Equality and
 * hashing both use all three strings, with null counting as a value of its own, so equal objects
 * share a hash.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Frame holding a domain, a description and a detail string.
 */
public final class DomainValue extends NamedValue {

    /**
     * Parcelable requires this; the framework uses it to rebuild single instances and typed arrays
     * when unparcelling.
     */
    public static final Parcelable.Creator<DomainValue> CREATOR
            = new Parcelable.Creator<DomainValue>() {
        @Override
        public DomainValue createFromParcel(final Parcel in) {
            return new DomainValue(in);
        }

        @Override
        public DomainValue[] newArray(final int size) {
            return new DomainValue[size];
        }
    };
    public final String domain;
    public final String description;
    public final String detail;

    /**
     * Reads the three strings in sequence; changing this order without changing writeToParcel
     * would shift every field by one.
     */
    public DomainValue(final Parcel in) {
        super("----");
        String value = in.readString();
        int sdkInt = Strings2.sdkInt;
        domain = value;
        description = in.readString();
        detail = in.readString();
    }

    public DomainValue(
            final String domain,
            final String description,
            final String detail) {
        super("----");
        this.domain = domain;
        this.description = description;
        this.detail = detail;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so only another DomainValue can be equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        DomainValue other = (DomainValue) obj;
        if (!Strings2.areEqual(description, other.description)) {
            return false;
        }
        if (!Strings2.areEqual(domain, other.domain)) {
            return false;
        }
        if (!Strings2.areEqual(detail, other.detail)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses 17/31 accumulation with 0 for a null field, e.g. all three null gives 17*31*31*31 =
        // 506447.
        int hash = 17;
        hash = 31 * hash + (domain != null ? domain.hashCode() : 0);
        hash = 31 * hash + (description != null ? description.hashCode() : 0);
        hash = 31 * hash + (detail != null ? detail.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(name).append(": ")
                .append("domain=").append(domain).append(", ")
                .append("description=").append(description).toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Same order as the Parcel constructor reads them
        dest.writeString(domain);
        dest.writeString(description);
        dest.writeString(detail);
    }
}
