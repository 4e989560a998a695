/*
 * Keeps attached TreeNodes in an OrderedSet ordered by the SortKeyComparator held in nodeStore.
 * Adding and removing both require the node to be attached and throw IllegalStateException
 * otherwise. nodeFlow is a lazily created value built from NodeDepthInitializer.
 */
package unnamed;

public final class NodeTracker
{
    public final LazyValue nodeFlow;
    public final SortKeyComparator nodeStore;
    public final OrderedSet<TreeNode> nodes;

    public NodeTracker() {
        this.nodeFlow = LazyFactory.create(NodeDepthInitializer.INSTANCE);
        this.nodeStore = new SortKeyComparator();
        this.nodes = new OrderedSet<TreeNode>(this.nodeStore);
    }

    public final void addNode(final TreeNode element) {
        ParameterChecks.checkParameter(element, "node");
        final TreeNode node = element;
        // x ^ true is the negation of x, so this throws only for a detached node, before the set
        // is touched.
        if (node.isAttached() ^ true) {
            throw new IllegalStateException("Check failed.".toString());
        }
        this.nodes.add(element);
    }

    public final boolean isEmpty() {
        return this.nodes.isEmpty();
    }

    public final boolean removeNode(final TreeNode element) {
        ParameterChecks.checkParameter(element, "node");
        final TreeNode node = element;
        // The same attachment rule applies on removal, so a node must be removed while it is still
        // attached.
        if (node.isAttached() ^ true) {
            throw new IllegalStateException("Check failed.".toString());
        }
        return this.nodes.remove(element);
    }

    @Override
    public final String toString() {
        final String string = this.nodes.toString();
        ParameterChecks.checkValue(string, "set.toString()");
        return string;
    }
}
