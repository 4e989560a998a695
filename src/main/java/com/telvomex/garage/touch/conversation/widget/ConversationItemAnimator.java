package com.telvomex.garage.touch.conversation.widget;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import unnamed.AlertDialog2;
import unnamed.AppearBatchTask;
import unnamed.CollectionUtils;
import unnamed.ChangeBatchTask;
import unnamed.ConversationViewHolder;
import unnamed.DisappearListener;
import unnamed.MediaTypeEnums;
import unnamed.MultiTaskRunnable;
import unnamed.OptionalValue;
import unnamed.RecyclerOwner;
import unnamed.TaggedCallbacks;
import unnamed.VideoMessageViewHolder;
import unnamed.ViewAnimator;
import unnamed.ViewCompatHelper;

//处理对话列表项的动画
public final class ConversationItemAnimator extends RecyclerView.j {
    /**
     * Animates conversation items between points on the layout manager's curve. Each item is
     * scaled to the weight of its path point.
     */
    public Callback callback;
    public final ConversationLayoutManager layoutManager;
    /**
     * pending* lists collect work from a/b/c/d until o() runs. *Batches hold copies that o() has
     * started. *Holders track running animations. k() reports busy while any of them is non-empty.
     */
    public final ArrayList pendingAppear = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList appearBatches = new ArrayList();
    public final ArrayList moveBatches = new ArrayList();
    public final ArrayList changeBatches = new ArrayList();
    public final ArrayList movingHolders = new ArrayList();
    public final ArrayList addingHolders = new ArrayList();
    public final ArrayList disappearingHolders = new ArrayList();
    public final ArrayList changingHolders = new ArrayList();
    public final ArrayList pendingDisappear = new ArrayList();

    /**
     * Once nothing is pending or running, calls h() and requests a layout of the owner's
     * RecyclerView. callback must be a RecyclerOwner, or the cast throws.
     */
    public final void dispatchIfIdle() {
        if (!k()) {
            h();
            if (this.callback != null) {
                RecyclerView recyclerView = ((RecyclerOwner)this.callback).owner.recyclerView;
                recyclerView.requestLayout();
            }
        }
    }

    public ConversationItemAnimator(ConversationLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Returns the weight of the curve point at index. Any index outside 0..count-1, such as -1,
     * gives 0, which scales the view to nothing.
     */
    public final float getScale(int index) {
        CurvePathMeasure measure = this.layoutManager.curve;
        float scale = 0.0f;
        Objects.requireNonNull(measure);
        if (index >= 0) {
            if (index < measure.points.count) {
                scale = ((CurvePathMeasure.PathPoint) measure.points.get(index)).weight;
            }
        }
        return scale;
    }

    /**
     * True for any index other than -1 and the curve's selected index.
     */
    public final boolean shouldScale(int index) {
        return !(index == this.layoutManager.curve.getSelectedIndex()) && index != -1;
    }

    public interface Callback {}

    public static final class HolderInfo {
        public RecyclerView.b0 holder;
        public int index;

        public HolderInfo(RecyclerView.b0 holder, int index) {
            this.holder = holder;
            this.index = index;
        }
    }

    public static final class ChangeInfo {
        public int fromX;
        public int fromY;
        public RecyclerView.b0 newHolder;
        public RecyclerView.b0 oldHolder;
        public int toIndex;
        public int toX;
        public int toY;

        public ChangeInfo(RecyclerView.b0 oldHolder, RecyclerView.b0 newHolder, int fromX, int fromY, int toX, int toY, int toIndex) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
            this.toIndex = toIndex;
        }
    }

    public static final class MoveInfo {
        public RecyclerView.b0 holder;
        public int fromIndex;
        public int fromX;
        public int fromY;
        public int toIndex;
        public int toX;
        public int toY;

        public MoveInfo(RecyclerView.b0 holder, int fromX, int fromY, int toX, int toY, int fromIndex, int toIndex) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
            this.fromIndex = fromIndex;
            this.toIndex = toIndex;
        }
    }

    public static final class ItemInfo extends RecyclerView.j.c {
        public int pathIndex;

        @Override
        public final RecyclerView.j.c a(RecyclerView.b0 holder) {
            // pathIndex is read only for AlertDialog2 holders. For any other holder it keeps the
            // int default of 0. The layout params must be ConversationLayoutManager.Params.
            if (holder instanceof AlertDialog2) {
                this.pathIndex = ((ConversationLayoutManager.Params) holder.m.getLayoutParams()).index;
            }
            super.a(holder);
            return this;
        }
    }

    @Override
    public final void o() {
        // Flags are read before the lists are cleared below; the delays depend on them.
        boolean hasDisappear = !this.pendingDisappear.isEmpty();
        boolean hasMoves = !this.pendingMoves.isEmpty();
        boolean hasChanges = !this.pendingChanges.isEmpty();
        boolean hasAppear = !this.pendingAppear.isEmpty();
        if (!hasDisappear && !hasMoves && !hasAppear && !hasChanges) {
            return;
        }
        for (HolderInfo holderInfo : (ArrayList<HolderInfo>) this.pendingDisappear) {
            RecyclerView.b0 holder = holderInfo.holder;
            int index = holderInfo.index;
            View view = holder.m;
            final ViewPropertyAnimator animate = view.animate();
            // The holder is recorded before start, so k() counts it as running from the moment it
            // begins.
            this.disappearingHolders.add(holder);
            animate.setDuration(this.d_4);
            // With index -1 the scale is left as is. Otherwise the view shrinks toward the weight
            // of that path point.
            if (index != -1) {
                animate.scaleX(getScale(index));
                animate.scaleY(getScale(index));
            }
            animate.setListener(new DisappearListener(this, holder, index, view, animate)).start();
        }
        this.pendingDisappear.clear();
        if (hasMoves) {
            // The pending list is copied and cleared, so entries queued later never join a batch
            // that is already scheduled.
            ArrayList moves = new ArrayList(this.pendingMoves);
            this.moveBatches.add(moves);
            this.pendingMoves.clear();
            MultiTaskRunnable multiTaskRunnable = new MultiTaskRunnable(this, moves, 1);
            if (hasDisappear) {
                // The batch is posted on its first item's view. hasMoves guarantees that item
                // exists.
                View moveView = ((MoveInfo) moves.get(0)).holder.m;
                long delay = this.d_4;
                WeakHashMap<View, ViewAnimator> animatorMap = ViewCompatHelper.animatorMap;
                ViewCompatHelper.PostCompat.postOnAnimationDelayed(moveView, multiTaskRunnable, delay);
            } else {
                multiTaskRunnable.run();
            }
        }
        if (hasChanges) {
            final ArrayList changes = new ArrayList(this.pendingChanges);
            this.changeBatches.add(changes);
            this.pendingChanges.clear();
            ChangeBatchTask changeBatchTask = new ChangeBatchTask(this, changes, 0);
            if (hasDisappear) {
                View changeView = ((ChangeInfo) changes.get(0)).oldHolder.m;
                long delay = this.d_4;
                WeakHashMap<View, ViewAnimator> animatorMap = ViewCompatHelper.animatorMap;
                ViewCompatHelper.PostCompat.postOnAnimationDelayed(changeView, changeBatchTask, delay);
            } else {
                changeBatchTask.run();
            }
        }
        if (hasAppear) {
            final ArrayList appears = new ArrayList(this.pendingAppear);
            this.appearBatches.add(appears);
            this.pendingAppear.clear();
            AppearBatchTask appearBatchTask = new AppearBatchTask(this, appears, 1);
            // Appears wait for disappears plus the longer of the move and change delays. For
            // example, with disappears and moves but no changes, the delay is d_4 + e.
            if (hasDisappear || hasMoves || hasChanges) {
                long removeDelay = hasDisappear ? this.d_4 : 0L;
                long moveDelay = hasMoves ? e : 0L;
                long changeDelay = hasChanges ? f : 0L;
                long max = Math.max(moveDelay, changeDelay) + removeDelay;
                View appearView = ((HolderInfo) appears.get(0)).holder.m;
                WeakHashMap<View, ViewAnimator> animatorMap = ViewCompatHelper.animatorMap;
                ViewCompatHelper.PostCompat.postOnAnimationDelayed(appearView, appearBatchTask, max);
                return;
            }
            appearBatchTask.run();
        }
    }

    /**
     * Stops any running work for the holder first. Items that scale start at scale 0 and grow; the
     * rest only have their alpha reset to 1.
     */
    public final void queueAppear(RecyclerView.b0 holder, int index) {
        holder.m.clearAnimation();
        i(holder);
        if (shouldScale(index)) {
            holder.m.setScaleX(0.0f);
            holder.m.setScaleY(0.0f);
        } else {
            holder.m.setAlpha(1.0f);
        }
        this.pendingAppear.add(new HolderInfo(holder, index));
    }

    @Override
    public final boolean a(RecyclerView.b0 holder, RecyclerView.j.c info, RecyclerView.j.c postInfo) {
        // relayoutPending forces a move from path point 0 to point 1. The flag is then cleared, so
        // this happens once per request.
        if ((holder instanceof ConversationViewHolder) && ((ConversationViewHolder)holder).relayoutPending) {
            info = createPathInfo(holder, 0);
            postInfo = createPathInfo(holder, 1);
            ((ConversationViewHolder)holder).relayoutPending = false;
        } else if ((holder instanceof VideoMessageViewHolder) && ((ItemInfo) postInfo).pathIndex == 2 && ((VideoMessageViewHolder)holder).flipOnChange) {
            info = createPathInfo(holder, 1);
        }
        // A change of a/b becomes a move. A null info, or no change, makes the item appear
        // instead.
        if (info != null && (info.a != postInfo.a || info.b != postInfo.b)) {
            return animateMove(holder, info.a, info.b, postInfo.a, postInfo.b, ((ItemInfo) info).pathIndex, ((ItemInfo) postInfo).pathIndex);
        }
        queueAppear(holder, postInfo instanceof ItemInfo ? ((ItemInfo) postInfo).pathIndex : -1);
        return true;
    }

    @Override
    public final boolean b(RecyclerView.b0 oldHolder, RecyclerView.b0 newHolder, RecyclerView.j.c preInfo, RecyclerView.j.c postInfo) {
        int fromX = preInfo.a;
        int fromY = preInfo.b;
        int toX = postInfo.a;
        int toY = postInfo.b;
        int fromIndex = ((ItemInfo) preInfo).pathIndex;
        int toIndex = ((ItemInfo) postInfo).pathIndex;
        // Old and new are the same holder, so the change is handled as a move.
        if (oldHolder.equals(newHolder)) {
            return animateMove(oldHolder, fromX, fromY, toX, toY, fromIndex, toIndex);
        }
        // The old holder's current translation is saved around i(), which may reset it to zero.
        float translationX = oldHolder.m.getTranslationX();
        float translationY = oldHolder.m.getTranslationY();
        oldHolder.m.clearAnimation();
        i(oldHolder);
        oldHolder.m.setTranslationX(translationX);
        oldHolder.m.setTranslationY(translationY);
        newHolder.m.clearAnimation();
        i(newHolder);
        // The new holder is offset so it starts where the old one is shown. For example, going
        // from y 0 to 100 with an old translationY of 10 gives -(100-10) = -90. The int cast
        // truncates fractions.
        int deltaX = toX - fromX;
        newHolder.m.setTranslationX(-((int) ((deltaX - translationX))));
        int deltaY = toY - fromY;
        newHolder.m.setTranslationY(-((int) ((deltaY - translationY))));
        // Content stays hidden until NewHolderChangeListener restores its alpha.
        if (newHolder instanceof AlertDialog2) {
            ((AlertDialog2)newHolder).setContentAlpha(0.0f);
        }
        this.pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY, toIndex));
        return true;
    }

    @Override
    public final boolean c(RecyclerView.b0 holder, RecyclerView.j.c preInfo, RecyclerView.j.c postInfo) {
        int fromX = preInfo.a;
        int fromY = preInfo.b;
        int fromIndex = preInfo instanceof ItemInfo ? ((ItemInfo) preInfo).pathIndex : -1;
        int toIndex = postInfo instanceof ItemInfo ? ((ItemInfo) postInfo).pathIndex : -1;
        View view = holder.m;
        // With no postInfo the view's current left/top stand in, and the holder falls through to
        // disappear.
        int left = postInfo == null ? view.getLeft() : postInfo.a;
        int top = postInfo == null ? view.getTop() : postInfo.b;
        if (postInfo != null && (fromX != left || fromY != top)) {
            // The view is laid out at the target first, so the translation offsets animate it back
            // onto that spot.
            view.layout(left, top, view.getWidth() + left, view.getHeight() + top);
            return animateMove(holder, fromX, fromY, left, top, fromIndex, toIndex);
        }
        holder.m.clearAnimation();
        i(holder);
        this.pendingDisappear.add(new HolderInfo(holder, toIndex));
        return true;
    }

    @Override
    public final boolean d(RecyclerView.b0 holder, RecyclerView.j.c preInfo, RecyclerView.j.c postInfo) {
        int fromX = preInfo.a;
        int fromY = preInfo.b;
        int toX = postInfo.a;
        int toY = postInfo.b;
        // An unmoved item is finished at once, and false means no animation is pending.
        if (fromX == toX && fromY == toY) {
            g(holder);
            return false;
        }
        return animateMove(holder, fromX, fromY, toX, toY, (preInfo instanceof ItemInfo && (postInfo instanceof ItemInfo)) ? ((ItemInfo) preInfo).pathIndex : -1, (preInfo instanceof ItemInfo && (postInfo instanceof ItemInfo)) ? ((ItemInfo) postInfo).pathIndex : -1);
    }

    @Override
    public final boolean f(RecyclerView.b0 holder, List<Object> list) {
        list.isEmpty();
        return true;
    }

    @Override
    public final void j() {
        // Pending entries are finished first. Each list is walked backwards so remove(size) does
        // not shift entries not yet visited.
        for (int size = this.pendingMoves.size() - 1; size >= 0; size--) {
            MoveInfo moveInfo = (MoveInfo) this.pendingMoves.get(size);
            RecyclerView.b0 holder = moveInfo.holder;
            View view = holder.m;
            view.setTranslationY(0.0f);
            view.setTranslationX(0.0f);
            g(holder);
            this.pendingMoves.remove(size);
        }
        for (int size = this.pendingDisappear.size() - 1; size >= 0; size--) {
            g(((HolderInfo) this.pendingDisappear.get(size)).holder);
            this.pendingDisappear.remove(size);
        }
        for (int size = this.pendingAppear.size() - 1; size >= 0; size--) {
            g(((HolderInfo) this.pendingAppear.get(size)).holder);
            this.pendingAppear.remove(size);
        }
        for (int size = this.pendingChanges.size() - 1; size >= 0; size--) {
            ChangeInfo changeInfo = (ChangeInfo) this.pendingChanges.get(size);
            RecyclerView.b0 oldHolder = changeInfo.oldHolder;
            if (oldHolder != null) {
                endChangeFor(changeInfo, oldHolder);
            }
            RecyclerView.b0 newHolder = changeInfo.newHolder;
            if (newHolder != null) {
                endChangeFor(changeInfo, newHolder);
            }
        }
        this.pendingChanges.clear();
        // Started batches and running animations are only torn down while k() still reports work.
        if (k()) {
            for (int batchIndex = this.moveBatches.size() - 1; batchIndex >= 0; batchIndex--) {
                List moves = (List) this.moveBatches.get(batchIndex);
                for (int size = moves.size() - 1; size >= 0; size--) {
                    MoveInfo moveInfo = (MoveInfo) moves.get(size);
                    RecyclerView.b0 holder = moveInfo.holder;
                    View view = holder.m;
                    view.setTranslationY(0.0f);
                    view.setTranslationX(0.0f);
                    g(holder);
                    moves.remove(size);
                    // A batch list is removed from its owner once its last entry is gone.
                    if (moves.isEmpty()) {
                        this.moveBatches.remove(moves);
                    }
                }
            }
            for (int batchIndex = this.appearBatches.size() - 1; batchIndex >= 0; batchIndex--) {
                List appears = (List) this.appearBatches.get(batchIndex);
                for (int size = appears.size() - 1; size >= 0; size--) {
                    RecyclerView.b0 holder = ((HolderInfo) appears.get(size)).holder;
                    g(holder);
                    appears.remove(size);
                    if (appears.isEmpty()) {
                        this.appearBatches.remove(appears);
                    }
                }
            }
            for (int batchIndex = this.changeBatches.size() - 1; batchIndex >= 0; batchIndex--) {
                List changes = (List) this.changeBatches.get(batchIndex);
                for (int size = changes.size() - 1; size >= 0; size--) {
                    ChangeInfo changeInfo = (ChangeInfo) changes.get(size);
                    RecyclerView.b0 oldHolder = changeInfo.oldHolder;
                    if (oldHolder != null) {
                        endChangeFor(changeInfo, oldHolder);
                    }
                    RecyclerView.b0 newHolder = changeInfo.newHolder;
                    if (newHolder != null) {
                        endChangeFor(changeInfo, newHolder);
                    }
                    if (changes.isEmpty()) {
                        this.changeBatches.remove(changes);
                    }
                }
            }
            cancelAll(this.disappearingHolders);
            cancelAll(this.addingHolders);
            cancelAll(this.movingHolders);
            cancelAll(this.changingHolders);
            h();
        }
    }

    /**
     * Cancels target's view animation and ends every queued or batched entry for it. It then drops
     * target from all running lists and calls dispatchIfIdle.
     */
    @Override
    public final void i(final RecyclerView.b0 target) {
        View view = target.m;
        view.animate().cancel();
        for (int size = this.pendingMoves.size() - 1; size >= 0; size--) {
            MoveInfo moveInfo = (MoveInfo) this.pendingMoves.get(size);
            RecyclerView.b0 holder = moveInfo.holder;
            if (holder == target) {
                view.setTranslationY(0.0f);
                view.setTranslationX(0.0f);
                g(holder);
                this.pendingMoves.remove(size);
            }
        }
        endChangesFor(this.pendingChanges, target);
        if (this.pendingDisappear.remove(target)) {
            g(target);
        }
        if (this.pendingAppear.remove(target)) {
            g(target);
        }
        for (int batchIndex = this.changeBatches.size() - 1; batchIndex >= 0; batchIndex--) {
            List changes = (List) this.changeBatches.get(batchIndex);
            endChangesFor(changes, target);
            if (changes.isEmpty()) {
                this.changeBatches.remove(batchIndex);
            }
        }
        for (int batchIndex = this.moveBatches.size() - 1; batchIndex >= 0; batchIndex--) {
            List moves = (List) this.moveBatches.get(batchIndex);
            int size = moves.size();
            while (true) {
                size--;
                if (size < 0) {
                    break;
                }
                MoveInfo moveInfo = (MoveInfo) moves.get(size);
                RecyclerView.b0 holder = moveInfo.holder;
                if (holder == target) {
                    view.setTranslationY(0.0f);
                    view.setTranslationX(0.0f);
                    g(holder);
                    moves.remove(size);
                    if (moves.isEmpty()) {
                        this.moveBatches.remove(batchIndex);
                    }
                    // At most one entry per move batch is removed for target.
                    break;
                }
            }
        }
        for (int batchIndex = this.appearBatches.size() - 1; batchIndex >= 0; batchIndex--) {
            final List appears = (List) this.appearBatches.get(batchIndex);
            OptionalValue match = CollectionUtils.findFirst(appears, new TaggedCallbacks(target, 4));
            if (match.isPresent()) {
                appears.remove(match.get());
                g(target);
                if (appears.isEmpty()) {
                    this.appearBatches.remove(batchIndex);
                }
            }
        }
        this.disappearingHolders.remove(target);
        this.movingHolders.remove(target);
        this.changingHolders.remove(target);
        this.addingHolders.remove(target);
        dispatchIfIdle();
    }

    @Override
    public final boolean k() {
        // True while any pending, batch or running list is non-empty.
        return !this.pendingAppear.isEmpty() || !this.pendingChanges.isEmpty() || !this.pendingMoves.isEmpty() || !this.pendingDisappear.isEmpty() || !this.addingHolders.isEmpty() || !this.disappearingHolders.isEmpty() || !this.movingHolders.isEmpty() || !this.changingHolders.isEmpty() || !this.moveBatches.isEmpty() || !this.appearBatches.isEmpty() || !this.changeBatches.isEmpty();
    }

    @Override
    public final RecyclerView.j.c l() {
        return new ItemInfo();
    }

    @Override
    public final RecyclerView.j.c m(RecyclerView.b0 holder) {
        return (ItemInfo) new ItemInfo().a(holder);
    }

    @Override
    public final RecyclerView.j.c n(RecyclerView.b0 holder) {
        return (ItemInfo) new ItemInfo().a(holder);
    }

    public final void cancelAll(List<RecyclerView.b0> list) {
        for (int size = list.size() - 1; size >= 0; size--) {
            ViewCompatHelper.animatorFor(list.get(size).m).cancel();
        }
    }

    public final void endChangesFor(List<ChangeInfo> list, RecyclerView.b0 holder) {
        for (int size = list.size() - 1; size >= 0; size--) {
            ChangeInfo changeInfo = list.get(size);
            // A ChangeInfo is removed only after both of its holders have been cleared.
            if (endChangeFor(changeInfo, holder) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                list.remove(changeInfo);
            }
        }
    }

    /**
     * Clears whichever side matches holder and resets that view's alpha and translation. newHolder
     * is checked first, so if both sides are the same holder, only newHolder is cleared per call.
     */
    public final boolean endChangeFor(ChangeInfo changeInfo, RecyclerView.b0 holder) {
        RecyclerView.b0 newHolder = changeInfo.newHolder;
        if (newHolder != null && newHolder.equals(holder)) {
            changeInfo.newHolder = null;
        } else if (!changeInfo.oldHolder.equals(holder)) {
            return false;
        } else {
            changeInfo.oldHolder = null;
        }
        holder.m.setAlpha(1.0f);
        holder.m.setTranslationX(0.0f);
        holder.m.setTranslationY(0.0f);
        g(holder);
        return true;
    }

    public final boolean animateMove(RecyclerView.b0 holder, int fromX, int fromY, int toX, int toY, int fromIndex, int toIndex) {
        // The same path index on both ends means no animation; the holder is finished and false is
        // returned.
        if (fromIndex == toIndex) {
            g(holder);
            return false;
        }
        View view = holder.m;
        // The start includes the current translation, so an interrupted move continues from where
        // the item is shown. For example, fromX 100 with translationX -20 gives startX 80; with
        // toX 150, deltaX is 70 and translationX becomes -70.
        int startX = ((int) view.getTranslationX()) + fromX;
        int startY = ((int) view.getTranslationY()) + fromY;
        holder.m.clearAnimation();
        i(holder);
        int deltaX = toX - startX;
        int deltaY = toY - startY;
        // Only animate when the item actually moves between two valid path points
        if ((deltaX == 0 && deltaY == 0) || !(fromIndex != toIndex && fromIndex != -1 && toIndex != -1)) {
            g(holder);
            return false;
        }
        // The view starts at the scale of its source path point.
        if (fromIndex != -1) {
            view.setScaleX(getScale(fromIndex));
            view.setScaleY(getScale(fromIndex));
        }
        if (deltaX != 0) {
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        this.pendingMoves.add(new MoveInfo(holder, startX, startY, toX, toY, fromIndex, toIndex));
        return true;
    }

    /**
     * Places the item's centre on the curve at pathPointIndex, pulled back along the path by scale
     * times that point's segment length. Half the width and height are then subtracted to get a/b.
     * For example, a point at (300,400) with a 200x100 view gives a=200, b=350.
     */
    public final ItemInfo createPathInfo(RecyclerView.b0 holder, int pathPointIndex) {
        int width = holder.m.getWidth();
        int height = holder.m.getHeight();
        ConversationLayoutManager conversationLayoutManager = this.layoutManager;
        if (pathPointIndex <= conversationLayoutManager.curve.getPointCount() || pathPointIndex >= 0) {
            float cumulativeLength = conversationLayoutManager.curve.getCumulativeLength(pathPointIndex);
            float segmentLength = conversationLayoutManager.curve.getSegmentLength(pathPointIndex);
            conversationLayoutManager.curve.pathMeasure.getPosTan(cumulativeLength - (conversationLayoutManager.scale * segmentLength), conversationLayoutManager.posTan, null);
            conversationLayoutManager.curve.interpolateWeight(pathPointIndex, conversationLayoutManager.scale);
            float x = conversationLayoutManager.posTan[0];
            float y = conversationLayoutManager.posTan[1];
            ItemInfo info = (ItemInfo) new ItemInfo().a(holder);
            info.pathIndex = pathPointIndex;
            info.a = Math.round(x - (width / 2));
            info.b = Math.round(y - (height / 2));
            return info;
        }
        throw new IllegalArgumentException(MediaTypeEnums.concatWithInt("provided pathPointIndex(", pathPointIndex, ") it not valid "));
    }
}
