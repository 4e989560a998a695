/*
 * Supplies a ConfigValues instance through getConfig.
 */
package unnamed;

public interface ConfigProvider4 {
	ConfigValues getConfig();
}
