/*
 * Builds and resolves the dependency node of an lm widget inside a layout solver. d links node h
 * to one node of each counted child, picked by the type x0, and to the widget's own two nodes on
 * the same axis. a sets h to the minimum or maximum child value plus z0, and e copies the resolved
 * value into the widget's a0 or b0.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainConstraint extends ww3 {

    public ChainConstraint(k60 widget) {
        super(widget);
    }

    @Override
    public final void d() {
        k60 widget = this.b;
        if (!(widget instanceof lm)) {
            return;
        }
        bm0 node = this.h;
        node.b = true;
        lm barrier = (lm) widget;
        int type = barrier.x0;
        boolean includeGone = barrier.y0;
        int i = 0;
        // Types 0 and 1 use the children's d.h or d.i and the widget's d pair. Types 2 and 3 use
        // e.h or e.i and the e pair. Any other type leaves the node unlinked.
        switch (type) {
            case 0:
                node.e = 4;
                for (; i < barrier.w0; i++) {
                    k60 child = barrier.v0[i];
                    // A child whose i0 equals 8 is skipped unless y0 is set.
                    if (includeGone || child.i0 != 8) {
                        // Each child is linked both ways: the child's k list gains h, and h's l
                        // list gains the child. Because of this, l holds only children, which is
                        // the list that a() scans.
                        bm0 childNode = child.d.h;
                        childNode.k.add(this.h);
                        this.h.l.add(childNode);
                    }
                }
                connect(this.b.d.h);
                connect(this.b.d.i);
                return;
            case 1:
                node.e = 5;
                for (; i < barrier.w0; i++) {
                    k60 child = barrier.v0[i];
                    if (includeGone || child.i0 != 8) {
                        bm0 childNode = child.d.i;
                        childNode.k.add(this.h);
                        this.h.l.add(childNode);
                    }
                }
                connect(this.b.d.h);
                connect(this.b.d.i);
                return;
            case 2:
                node.e = 6;
                for (; i < barrier.w0; i++) {
                    k60 child = barrier.v0[i];
                    if (includeGone || child.i0 != 8) {
                        bm0 childNode = child.e.h;
                        childNode.k.add(this.h);
                        this.h.l.add(childNode);
                    }
                }
                connect(this.b.e.h);
                connect(this.b.e.i);
                return;
            case 3:
                node.e = 7;
                for (; i < barrier.w0; i++) {
                    k60 child = barrier.v0[i];
                    if (includeGone || child.i0 != 8) {
                        bm0 childNode = child.e.i;
                        childNode.k.add(this.h);
                        this.h.l.add(childNode);
                    }
                }
                connect(this.b.e.h);
                connect(this.b.e.i);
                return;
            default:
                return;
        }
    }

    /**
     * Links in the opposite direction to the child loop: h.k holds the widget's node, and that
     * node's l holds h.
     */
    public final void connect(bm0 dependencyNode) {
        this.h.k.add(dependencyNode);
        dependencyNode.l.add(this.h);
    }

    @Override
    public final void a(tl0 dependency) {
        lm barrier = (lm) this.b;
        int type = barrier.x0;
        // min starts at -1 as an unset marker, and max starts at 0. For example, child values 10,
        // 30, 20 with z0 = 5 give 15 for types 0 and 2 and 35 for the others. With no children the
        // result is -1 + z0 or z0.
        int max = 0;
        int min = -1;
        for (bm0 dependencyNode : (ArrayList<bm0>) this.h.l) {
            int value = dependencyNode.g;
            if (min == -1 || value < min) {
                min = value;
            }
            if (max < value) {
                max = value;
            }
        }
        if (type != 0 && type != 2) {
            this.h.d(max + barrier.z0);
        } else {
            this.h.d(min + barrier.z0);
        }
    }

    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final void f() {
        this.c = null;
        this.h.c();
    }

    @Override
    public final void e() {
        k60 widget = this.b;
        if (widget instanceof lm) {
            int type = ((lm) widget).x0;
            // Types 0 and 1 write a0, and the others write b0, which matches the d/e split used in
            // d().
            if (type != 0 && type != 1) {
                widget.b0 = this.h.g;
            } else {
                widget.a0 = this.h.g;
            }
        }
    }
}
