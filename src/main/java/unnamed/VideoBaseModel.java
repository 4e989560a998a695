/*
 * Abstract base class that declares nothing of its own beyond extending al1.
 */
package unnamed;

public abstract class VideoBaseModel extends al1 {}
