/*
 * Encodes a Map.Entry by writing its key, then its value, into the given context under
 * MapEntryFields.key and MapEntryFields.value; instance holds one shared encoder.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements l62 {
  public static final MapEntryEncoder instance = new MapEntryEncoder();

  @Override public final void a(Object entryObject, Object contextObject) throws IOException {
    Map.Entry entry = (Map.Entry) entryObject;
    m62 objectEncoderContext = (m62) contextObject;
    objectEncoderContext.d(MapEntryFields.key, entry.getKey());
    objectEncoderContext.d(MapEntryFields.value, entry.getValue());
  }
}
