/*
 * Immutable holder of a view and two strings, exposed through the ItemViewModel accessors. equals
 * accepts any ItemViewModel and compares all three values through those accessors, and hashCode
 * mixes the same three values. Both methods call methods on every field, so they expect all three
 * to be non-null.
 */
package unnamed;

import android.view.View;

public final class ItemViewData extends ItemViewModel {
  public final View itemView;
  public final String primaryText;
  public final String secondaryText;

  @Override
  public final String toString() {
    return "TutorialItemView{itemView=" + this.itemView + ", primaryText=" + this.primaryText + ", secondaryText=" + this.secondaryText + "}";
  }

  public ItemViewData(View itemView, String primaryText, String secondaryText) {
    this.itemView = itemView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  public final View itemView() {
    return this.itemView;
  }

  @Override
  public final String primaryText() {
    return this.primaryText;
  }

  @Override
  public final String secondaryText() {
    return this.secondaryText;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ItemViewModel)) {
      return false;
    }
    ItemViewModel tutorialHandTypeVO = (ItemViewModel) obj;
    return this.itemView.equals(tutorialHandTypeVO.itemView()) && this.primaryText.equals(tutorialHandTypeVO.primaryText()) && this.secondaryText.equals(tutorialHandTypeVO.secondaryText());
  }

  @Override
  public final int hashCode() {
    // Multiplying by 1000003 between the XOR steps makes each field's position affect the result.
    return ((((this.itemView.hashCode() ^ 1000003) * 1000003) ^ this.primaryText.hashCode()) * 1000003) ^ this.secondaryText.hashCode();
  }
}
