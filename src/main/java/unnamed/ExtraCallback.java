/*
 * Subtype of BaseCallback that adds no members of its own.
 */
package unnamed;

public interface ExtraCallback extends BaseCallback {}
