/*
 * Crash report user value holding an identifier; equals compares the identifier with that of any
 * CrashReport.Session.User, read through its getter.
 */
package unnamed;

public final class UserIdentity extends CrashReport.Session.User {
    public final String identifier;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("User{");
        sb.append("identifier=");
        sb.append(this.identifier);
        sb.append("}");
        return sb.toString();
    }

    public UserIdentity(String identifier) {
        this.identifier = identifier;
    }

    @Override // unnamed.CrashReport.Session.User
    public final String getIdentifier() {
        return this.identifier;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CrashReport.Session.User) {
            // Calls equals on the identifier directly, so a null identifier throws here.
            return this.identifier.equals(((CrashReport.Session.User) o).getIdentifier());
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hash is 1000003 XOR the identifier's hash; the identifier must be non-null here as well.
        return 1000003 ^ this.identifier.hashCode();
    }
}
