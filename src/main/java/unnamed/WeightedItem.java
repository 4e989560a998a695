/*
 * A UiModifier element that exposes an integer id and its ItemMetadata.
 */
package unnamed;

public interface WeightedItem extends UiModifier.Element {
    int getId();

    ItemMetadata getMetadata();
}
