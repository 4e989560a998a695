/*
 * Supplies the Context2 configuration through its single getter, getConfig.
 */
package unnamed;

public interface ConfigProvider {

    Context2 getConfig();

}
