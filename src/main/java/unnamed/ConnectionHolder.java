/*
 * Mutable holder for one ConnectionConfig, null until assigned.
 */
package unnamed;

public final class ConnectionHolder {
    public ConnectionConfig config;
}
