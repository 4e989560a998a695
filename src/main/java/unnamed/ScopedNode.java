/*
 * Root scope node whose inScope flag is fixed at construction. After attaching the parent job, the
 * constructor walks up the chain of parent scopes. It records true as soon as any ancestor reports
 * isInScope, and false once the chain ends. isRoot always returns true.
 */
package unnamed;

public class ScopedNode extends ScopeBase implements ScopeOwner {
    public final boolean inScope;

    public ScopedNode(ParentJob job) {
        super(true);
        boolean result = true;
        attachJob(job);
        // The walk starts from the parent handle read after attachJob.
        ParentHandle handle = getParentHandle();
        ScopeNode node;
        // A handle that is not a ParentScope, or a scope lookup that yields null, ends the walk.
        if (handle instanceof ParentScope) {
            node = (ParentScope) handle;
        } else {
            node = null;
        }
        ScopeBase owner;
        if (node == null) {
            owner = null;
        } else {
            owner = node.getScope();
        }
        // Walk up the owners; this node is in scope if any of them is
        if (owner != null) {
            do {
                // For example, if the parent is not in scope but the grandparent is, the loop
                // stops at the grandparent and inScope becomes true.
                if (owner.isInScope()) {
                    inScope = result;
                    return;
                }
                ParentHandle ownerHandle = owner.getParentHandle();
                ScopeNode ownerNode;
                if (ownerHandle instanceof ParentScope) {
                    ownerNode = (ParentScope) ownerHandle;
                } else {
                    ownerNode = null;
                }
                if (ownerNode == null) {
                    owner = null;
                } else {
                    owner = ownerNode.getScope();
                }
            } while (owner != null);
        }
        // Reached only when the chain ran out without any ancestor in scope.
        result = false;
        inScope = result;
    }

    @Override
    public final boolean isInScope() {
        return inScope;
    }

    @Override
    public final boolean isRoot() {
        return true;
    }
}
