/*
 * Value holder for one permission name; toString returns the label "Permission name: " followed by
 * that name.
 */
package unnamed;

public final class PermissionName {
    public final String permissionName;

    public PermissionName(String str) {
        this.permissionName = str;
    }

    @Override
    public final String toString() {
        StringBuilder builder = EnumUtil.startBuilder("Permission name: ");
        builder.append(this.permissionName);
        return builder.toString();
    }
}
