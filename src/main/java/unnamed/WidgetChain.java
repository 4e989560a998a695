/*
 * Collects k60 widgets into numbered groups for one orientation, solves them, and merges groups
 * together. Each new chain takes the next value of a static counter as its groupId. measure adds
 * the l60 held in the first widget's V field and every widget to the solver, may call rw.a,
 * solves, and records a Measure per widget. It returns the difference of two of that l60's anchor
 * values. resolveGroups copies widgets into the chain whose groupId equals targetId and drops
 * chains that were empty.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class WidgetChain {

    /**
     * This counter is shared by all chains. Each construction reads and increments it, so the
     * first chain gets 0 and the next gets 1.
     */
    public static int idCounter = 0;

    public int orientation;
    public ArrayList<k60> widgets = new ArrayList<k60>();
    public ArrayList<Measure> measures = null;
    /**
     * A value of -1 means no merge target. mergeInto sets it to the receiving chain's groupId.
     */
    public int targetId = -1;
    public int groupId = idCounter++;

    // Reads the solved anchor values of a widget from the solver.
    public final class Measure {

        public Measure(k60 widget, iq1 system) {
            new WeakReference<>(widget);
            system.o(widget.J);
            system.o(widget.K);
            system.o(widget.L);
            system.o(widget.M);
            system.o(widget.N);
        }
    }

    // Solves the group's widgets and returns the extent along the given orientation.
    public final int measure(iq1 system, int orientation) {
        // An empty group reports an extent of zero without touching the solver.
        if (widgets.size() == 0) {
            return 0;
        }

        l60 root = (l60) widgets.get(0).V;
        // system.u() is called here, before anything is added, and again after the results are
        // read at the end.
        system.u();
        root.f(system, false);

        int size = widgets.size();
        for (int i = 0; i < size; i++) {
            k60 widget = widgets.get(i);
            widget.f(system, false);
        }

        // rw.a runs only for the requested orientation, and only when the l60's E0 (horizontal) or
        // F0 (vertical) value is positive.
        if (orientation == 0 && root.E0 > 0) {
            rw.a(root, system, widgets, 0);
        }

        if (orientation == 1 && root.F0 > 0) {
            rw.a(root, system, widgets, 1);
        }

        // Solver exceptions are printed and swallowed, so the values are still read afterwards.
        try {
            system.q();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replaces any Measure list left by an earlier call.
        this.measures = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            k60 widget = this.widgets.get(i);
            Measure measure = new Measure(widget, system);
            measures.add(measure);
        }

        int startLeft;
        int endRight;
        // Orientation 0 reads anchors J and L, and any other value reads K and M. Solved values of
        // 10 and 110 give an extent of 100.
        if (orientation == 0) {
            startLeft = system.o(root.J);
            endRight = system.o(root.L);
        } else {
            startLeft = system.o(root.K);
            endRight = system.o(root.M);
        }

        system.u();

        return endRight - startLeft;
    }

    public WidgetChain(int orientation) {
        this.orientation = orientation;
    }


    public final boolean addWidget(k60 widget) {
        // A duplicate is rejected, and the return value tells the caller whether the widget was
        // added.
        if (widgets.contains(widget)) {
            return false;
        }
        widgets.add(widget);
        return true;
    }

    public final void resolveGroups(ArrayList<WidgetChain> chains) {
        int groups = widgets.size();
        // Merging runs only when a target is set and widgets are present. Every chain in the list
        // whose groupId matches receives this chain's widgets.
        if (targetId != -1 && groups > 0) {
            int i = 0;
            while (i < chains.size()) {
                WidgetChain chain = chains.get(i);
                if (targetId == chain.groupId) {
                    mergeInto(orientation, chain);
                }
                i++;
            }
        }
        // The count was taken before merging, and mergeInto does not clear widgets, so only a
        // chain that was empty on entry is removed.
        if (groups == 0) {
            chains.remove(this);
        }
    }

    /**
     * Copies each widget into mainGroup, where addWidget skips duplicates, and stamps the widget's
     * t0 (orientation 0) or u0 (other orientations) with mainGroup's groupId. This chain keeps its
     * own list.
     */
    public final void mergeInto(int orientation, WidgetChain mainGroup) {
        Iterator<k60> iterator = widgets.iterator();
        while (iterator.hasNext()) {
            k60 widget = iterator.next();
            mainGroup.addWidget(widget);
            if (orientation == 0) {
                widget.t0 = mainGroup.groupId;
                continue;
            }
            widget.u0 = mainGroup.groupId;
        }
        targetId = mainGroup.groupId;
    }


    @Override
    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder();
        if (orientation == 0) {
            str = "Horizontal";
        } else if (orientation == 1) {
            str = "Vertical";
        } else if (orientation == 2) {
            str = "Both";
        } else {
            str = "Unknown";
        }
        // Produces text such as "Vertical [3] < a b >", listing each widget's k0.
        String r = sb.append(str).append(" [").append(groupId).append("] <").toString();
        for (k60 widget : widgets) {
            r = r + " " + widget.k0;
        }
        return r + " >";
    }

}
