/*
 * Immutable value holding an item's view with its primary and secondary text; create rejects each
 * null argument with a NullPointerException naming that field, then builds ItemViewData.
 */
package unnamed;

import android.view.View;

import com.google.auto.value.AutoValue;

import java.util.Objects;

@AutoValue
public abstract class ItemViewModel {
  public abstract View itemView();

  public abstract String primaryText();

  public abstract String secondaryText();

  public static ItemViewModel create(View itemView, String primaryText, String secondaryText) {
    Objects.requireNonNull(itemView, "Null itemView");
    Objects.requireNonNull(primaryText, "Null primaryText");
    Objects.requireNonNull(secondaryText, "Null secondaryText");
    return new ItemViewData(itemView, primaryText, secondaryText);
  }
}
