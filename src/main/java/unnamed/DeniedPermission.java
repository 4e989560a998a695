package unnamed;

/**
 * One permission the user refused, in a PermissionResult.
 */
public final class DeniedPermission {
    public final Permission permission;
    /** True when the system will not ask again. */
    public final boolean permanent;

    public DeniedPermission(String name, boolean permanent) {
        this.permission = new Permission(name);
        this.permanent = permanent;
    }

    public static final class Permission {
        public final String name;

        public Permission(String name) {
            this.name = name;
        }
    }
}
