/*
 * Declares an abstract base that takes on the ConfigProvider contract and adds no members of its
 * own.
 */
package unnamed;

public abstract class AbstractResolver implements ConfigProvider {}
