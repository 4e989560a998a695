/*
 * Attaches a parent data modifier to a layout node and answers parent data queries from that
 * modifier.
 */
package unnamed;

public final class ParentDataModifierNode extends DelegatingNodeWrapper<ParentDataProvider> {
    public ParentDataModifierNode(LayoutWrapper layoutNode, ParentDataProvider parentDataModifier) {
        super(layoutNode, parentDataModifier);
        // Throws when parentDataModifier is null, but only after the super call has already
        // received it.
        ParameterChecks.checkParameterNotNull(parentDataModifier, "parentDataModifier");
    }

    @Override
    public final Object getParentData() {
        ParentDataProvider provider = this.modifier;
        ScreenDensity density = this.layoutNode.density;
        // The wrapped node's parent data is fetched but not used; the result comes only from the
        // modifier.
        this.wrapped.getParentData();
        return provider.modifyParentData();
    }
}
