package unnamed;

import android.opengl.EGL14;

import com.telvomex.garage.touch.common.ui.AspectLayout;
import com.telvomex.garage.touch.videoplayer.map.LiteMapView;
import com.telvomex.garage.touch.videoplayer.view.WelcomeVideoPlayerWrapperView;
import com.telvomex.garage.touch.widget.FlipLayout;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * dispatch() and reset() cast these fields to HitTracker, ChangeProducer, ObjectVector and
 * RootNode, which only the RootNode constructor stores.
 */
public final class PointerEventDispatcher {
    public Object tracker;
    public Object producer;
    public Object hits;
    public Object root;

    public PointerEventDispatcher(RootNode root) {
        this.root = root;
        tracker = new HitTracker(root.coordinates);
        producer = new ChangeProducer();
        hits = new ObjectVector<>();
    }

    /**
     * Turns the pointers of the event into changes, hit-tests them against the root and
     * dispatches the changes to the nodes that were hit.
     *
     * @param event pointer event to dispatch
     * @param positionCalculator maps a previous screen position into the current coordinate space
     * @param allowMerge whether this event may be merged with a previous identical one
     *
     * @return bit 1 set when the changes were dispatched, bit 2 set when any change was consumed
     */
    public int dispatch(InputEvent event, PositionCalculator positionCalculator, boolean allowMerge) {
        ChangeProducer producer = (ChangeProducer) this.producer;
        // LinkedHashMap keeps the event's pointer order for hit-testing and dispatch.
        Map<PointerKey, PointerChange> changes = new LinkedHashMap<>(event.pointers.size());
        List<InputPointer> pointers = event.pointers;
        int size = pointers.size();
        for (int index = 0; index < size; index++) {
            InputPointer pointer = pointers.get(index);
            ChangeProducer.PreviousData previous =
                    (ChangeProducer.PreviousData) producer.previousData.get(new PointerKey(pointer.id));
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            // A pointer with no stored data reports itself as its own previous state: same uptime
            // and position, not down. Its first down event therefore reads as a new press.
            if (previous == null) {
                previousUptime = pointer.uptime;
                previousPosition = pointer.position;
                previousDown = false;
            } else {
                previousUptime = previous.uptime;
                previousDown = previous.down;
                // The stored screen position is mapped into local space so previous and current
                // positions share one coordinate space.
                previousPosition = positionCalculator.localPosition(previous.screenPosition);
            }
            long id = pointer.id;
            changes.put(new PointerKey(id), new PointerChange(id, pointer.uptime, pointer.position, pointer.down,
                    previousUptime, previousPosition, previousDown, new Consumption(), pointer.type,
                    pointer.historical, pointer.scrollDelta, null));
            // Only down pointers are remembered. Releasing one drops its entry, so its next press
            // again starts from "not previously down".
            boolean down = pointer.down;
            if (down) {
                producer.previousData.put(new PointerKey(pointer.id),
                        new ChangeProducer.PreviousData(pointer.uptime, pointer.screenPosition, down));
            } else {
                producer.previousData.remove(new PointerKey(pointer.id));
            }
        }
        ChangeSet changeSet = new ChangeSet(changes, event);
        Collection<PointerChange> values = changes.values();
        boolean anyPressed = false;
        for (PointerChange change : values) {
            // A pointer counts if it is down now or was down in the previous event.
            if (change.pressed || change.previousPressed) {
                anyPressed = true;
                break;
            }
        }
        // Without any pressed pointer every change is hit-tested, otherwise only new presses are
        boolean hoverOnly = !anyPressed;
        for (PointerChange change : changeSet.changes.values()) {
            // While any pointer is pressed, only up-to-down changes are hit-tested. Moves and
            // releases keep the path found at their press.
            if (!hoverOnly && !(!change.previousPressed && change.pressed)) {
                continue;
            }
            boolean isTouch = change.type == 1;
            ((RootNode) root).hitTest(change.position, (ObjectVector) hits, isTouch, true);
            if (!((ObjectVector) hits).isEmpty()) {
                HitTracker tracker = (HitTracker) this.tracker;
                long pointerId = change.id;
                ObjectVector hitList = (ObjectVector) hits;
                NodeParent parent = (NodeParent) tracker.root;
                int count = hitList.count;
                // Reuse existing nodes along the hit path until the first one that is missing
                boolean merging = true;
                for (int i = 0; i < count; i++) {
                    PointerFilter filter = (PointerFilter) hitList.content[i];
                    HitNode node = null;
                    if (merging) {
                        NodeVector children = parent.children;
                        int childCount = children.count;
                        Object[] content = children.content;
                        for (int j = 0; j < childCount; j++) {
                            // Matches a child by filter equality; the first match wins.
                            if (ObjectChecks.areEqual(((HitNode) content[j]).filter, filter)) {
                                node = (HitNode) content[j];
                                break;
                            }
                        }
                        if (node != null) {
                            node.present = true;
                            if (!node.pointerIds.contains(new PointerKey(pointerId))) {
                                node.pointerIds.add(new PointerKey(pointerId));
                            }
                        } else {
                            // After the first miss, every deeper filter gets a new node under the
                            // newly created parent.
                            merging = false;
                        }
                    }
                    if (node == null) {
                        node = new HitNode(filter);
                        node.pointerIds.add(new PointerKey(pointerId));
                        parent.children.add(node);
                    }
                    parent = node;
                }
                ((ObjectVector) hits).clear();
            }
        }
        ((NodeParent) ((HitTracker) this.tracker).root).removeDetachedNodes();
        HitTracker tracker = (HitTracker) this.tracker;
        boolean dispatched;
        // Main and final dispatch happen only when buildCache returns true.
        if (((NodeParent) tracker.root).buildCache(changeSet.changes, (Coordinates) tracker.coordinates,
                changeSet, allowMerge)) {
            boolean mainDispatched = ((NodeParent) tracker.root).dispatchMain(changeSet.changes,
                    (Coordinates) tracker.coordinates, changeSet, allowMerge);
            // Keep dispatchFinal on the left of ||. Otherwise a true mainDispatched would skip the
            // final pass.
            dispatched = ((NodeParent) tracker.root).dispatchFinal(changeSet) || mainDispatched;
        } else {
            dispatched = false;
        }
        boolean anyConsumed = false;
        for (PointerChange change : changeSet.changes.values()) {
            if (change.consumption.consumed) {
                anyConsumed = true;
                break;
            }
        }
        // For example, dispatched with nothing consumed gives 1, consumed without dispatch gives
        // 2, and both give 3.
        return (dispatched ? 1 : 0) | (anyConsumed ? 2 : 0);
    }

    /**
     * Forgets the previous pointer data and cancels and drops all tracked hit nodes.
     */
    public void reset() {
        ((ChangeProducer) producer).previousData.clear();
        // Cancel is sent before the children are cleared, so every tracked node still receives it.
        HitTracker tracker = (HitTracker) this.tracker;
        ((NodeParent) tracker.root).dispatchCancel();
        ((NodeParent) tracker.root).children.clear();
    }

    public PointerEventDispatcher() {
        tracker = EGL14.EGL_NO_DISPLAY;
        producer = EGL14.EGL_NO_CONTEXT;
        hits = EGL14.EGL_NO_SURFACE;
    }

    public PointerEventDispatcher(AspectLayout root, FlipLayout tracker, LiteMapView producer,
            WelcomeVideoPlayerWrapperView hits) {
        this.root = root;
        this.tracker = tracker;
        this.producer = producer;
        this.hits = hits;
    }

    public PointerEventDispatcher(EntryOwner root, EntryValue tracker) {
        this.root = root;
        this.tracker = tracker;
        producer = null;
        hits = null;
    }
}
