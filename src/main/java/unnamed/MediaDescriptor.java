/*
 * Abstract description of a media item with three accessors: its source, a timestamp and its
 * metadata.
 */
package unnamed;

public abstract class MediaDescriptor {

  public abstract SourceItem getSource();

  public abstract long getTimestamp();

  public abstract DescriptorMetadata getMetadata();
}
