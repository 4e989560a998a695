/*
 * Abstract base for attribute sets tied to a view by target id, type and name, together with a map
 * of custom attributes. Subclasses supply value and key collection, loading from XML attributes,
 * and cloning. copyFrom shares the common fields, and toFloat reads numbers that may arrive boxed
 * or as text.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ViewAttributes {
  /**
   * A value of -1 marks targetId and type as not set.
   */
  public int targetId = -1;
  public int type = -1;
  public String name = null;
  public HashMap<String, CustomVariable> customAttributes;

  public abstract void addValues(HashMap<String, CustomValue> customValueHashMap);

  public abstract void addKeys(HashSet<String> set);

  public abstract void loadFromAttributes(Context context, AttributeSet attributeSet);

  @Override
  public abstract ViewAttributes clone();

  public void addIntValues(HashMap<String, Integer> customIntHashMap) {}

  public ViewAttributes copyFrom(ViewAttributes attributes) {
    targetId = attributes.targetId;
    type = attributes.type;
    name = attributes.name;
    // The custom attribute map is shared by reference, not copied, so a change made through either
    // object shows in both.
    customAttributes = attributes.customAttributes;
    return this;
  }

  public final float toFloat(Object object) {
    // A Float is returned as it is, and anything else is parsed from its toString(). For example,
    // Integer 3 becomes "3" and then 3.0f, while non-numeric text throws NumberFormatException.
    return object instanceof Float ? ((Float) object).floatValue() : Float.parseFloat(object.toString());
  }
}
