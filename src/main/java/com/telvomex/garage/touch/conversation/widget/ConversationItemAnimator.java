/*
 * Animates a RecyclerView conversation list whose items sit at points on a curve owned by the
 * layout manager, scaling each view to the weight of its curve point. The animate* callbacks turn
 * RecyclerView's pre- and post-layout records into pending disappear, move, change and appear
 * entries, and return true when runPendingAnimations() is needed. runPendingAnimations() starts
 * disappears at once. It copies moves and changes into batches that run at once, or after the
 * remove duration when something disappears, and posts appears after all of them. endAnimation()
 * and endAnimations() purge holders from every list and report them finished. dispatchIfIdle()
 * closes the pass once every list is empty.
 */
package com.telvomex.garage.touch.conversation.widget;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ConversationItemHolder;
import unnamed.AppearBatchTask;
import unnamed.MediaTypeEnums;
import unnamed.ChangeBatchTask;
import unnamed.ConversationViewHolder;
import unnamed.DeleteItemAnimatorListener;
import unnamed.MultiTaskRunnable;
import unnamed.RecyclerOwner;
import unnamed.TaggedCallbacks;
import unnamed.VideoMessageViewHolder;

//处理对话列表项的动画
public final class ConversationItemAnimator extends RecyclerView.ItemAnimator {
    /**
     * Read only by dispatchIfIdle(), which casts it to RecyclerOwner to reach the RecyclerView;
     * while it is null no layout is requested.
     */
    public Callback callback;
    /**
     * Supplies the curve (point weights, selected index, point count and lengths) plus the scale
     * and posTan buffer that createPathInfo() reads.
     */
    public final ConversationLayoutManager layoutManager;
    /**
     * pending* lists collect work from animate*() until runPendingAnimations() runs. *Batches hold copies that o() has
     * started. *Holders track running animations. isRunning() reports busy while any of them is non-empty.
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
    /**
     * Filled by animateDisappearance() with HolderInfo entries whose index is the post-layout path
     * index, or -1 when there is none.
     */
    public final ArrayList pendingDisappear = new ArrayList();

    /**
     * Once nothing is pending or running, calls dispatchAnimationsFinished() and requests a layout of the owner's
     * RecyclerView. callback must be a RecyclerOwner, or the cast throws.
     */
    public final void dispatchIfIdle() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
            if (this.callback != null) {
                RecyclerView recyclerView = ((RecyclerOwner)this.callback).owner.recyclerView;
                recyclerView.requestLayout();
            }
        }
    }

    /**
     * The layout manager must already hold its curve: getScale() and shouldScale() dereference
     * layoutManager.curve on every call.
     */
    public ConversationItemAnimator(ConversationLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Returns the weight of the curve point at index, or 0 outside [0, point count). For example,
     * with 5 points, index 5 or -1 gives 0, so a view scaled with that result collapses to
     * nothing.
     */
    public final float getScale(int index) {
        CurvePathMeasure measure = this.layoutManager.curve;
        float scale = 0.0f;
        // Throws NullPointerException when the layout manager has no curve yet, instead of failing
        // later inside the loop.
        Objects.requireNonNull(measure);
        if (index >= 0) {
            if (index < measure.points.size()) {
                scale = ((CurvePathMeasure.PathPoint) measure.points.get(index)).weight;
            }
        }
        return scale;
    }

    /**
     * True unless index is the curve's selected index or -1. For example, with selected index 2,
     * shouldScale(2) is false and shouldScale(3) is true.
     */
    public final boolean shouldScale(int index) {
        return !(index == this.layoutManager.curve.getSelectedIndex()) && index != -1;
    }

    public interface Callback {}

    /**
     * Pairs a holder with a curve point index, where -1 means no point. Used for the appear and
     * disappear lists and the appear batches.
     */
    public static final class HolderInfo {
        public RecyclerView.ViewHolder holder;
        public int index;

        public HolderInfo(RecyclerView.ViewHolder holder, int index) {
            this.holder = holder;
            this.index = index;
        }
    }

    /**
     * endChangeFor() nulls oldHolder or newHolder as each side ends, and an entry can be dropped
     * only once both are null. toIndex is the post-layout path index; the pre-layout index is not
     * kept.
     */
    public static final class ChangeInfo {
        public int fromX;
        public int fromY;
        public RecyclerView.ViewHolder newHolder;
        public RecyclerView.ViewHolder oldHolder;
        public int toIndex;
        public int toX;
        public int toY;

        public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY, int toIndex) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
            this.toIndex = toIndex;
        }
    }

    /**
     * When built by animateMove(), fromX and fromY already include the view's translation at queue
     * time, and fromIndex and toIndex differ and are never -1.
     */
    public static final class MoveInfo {
        public RecyclerView.ViewHolder holder;
        public int fromIndex;
        public int fromX;
        public int fromY;
        public int toIndex;
        public int toX;
        public int toY;

        public MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY, int fromIndex, int toIndex) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
            this.fromIndex = fromIndex;
            this.toIndex = toIndex;
        }
    }

    /**
     * Carries the curve point index next to the usual bounds. Every info this animator creates is
     * of this type, which the casts to ItemInfo rely on.
     */
    public static final class ItemInfo extends RecyclerView.ItemAnimator.ItemHolderInfo {
        public int pathIndex;

        @Override
        public final RecyclerView.ItemAnimator.ItemHolderInfo setFrom(RecyclerView.ViewHolder holder) {
            // pathIndex is read only for conversation rows (ConversationItemHolder). For any other
            // holder it keeps the int default of 0. The layout params must be ConversationLayoutManager.Params.
            if (holder instanceof ConversationItemHolder) {
                this.pathIndex = ((ConversationLayoutManager.Params) holder.itemView.getLayoutParams()).index;
            }
            super.setFrom(holder);
            return this;
        }
    }

    @Override
    public final void runPendingAnimations() {
        // The four flags are taken before any list is cleared, because the later delays depend on
        // which kinds of work were queued.
        boolean hasDisappear = !this.pendingDisappear.isEmpty();
        boolean hasMoves = !this.pendingMoves.isEmpty();
        boolean hasChanges = !this.pendingChanges.isEmpty();
        boolean hasAppear = !this.pendingAppear.isEmpty();
        // With nothing queued the method returns without dispatching anything.
        if (!hasDisappear && !hasMoves && !hasAppear && !hasChanges) {
            return;
        }
        // Disappears start at once. Each one animates for the remove duration and hands holder,
        // index, view and animator to DeleteItemAnimatorListener.
        for (HolderInfo holderInfo : (ArrayList<HolderInfo>) this.pendingDisappear) {
            RecyclerView.ViewHolder holder = holderInfo.holder;
            int index = holderInfo.index;
            View view = holder.itemView;
            final ViewPropertyAnimator animate = view.animate();
            // The holder is recorded before start, so isRunning() counts it as running from the moment it
            // begins.
            this.disappearingHolders.add(holder);
            animate.setDuration(getRemoveDuration());
            // An index of -1 means no target point, so no scale is set and the animator carries
            // only the duration and the listener.
            if (index != -1) {
                animate.scaleX(getScale(index));
                animate.scaleY(getScale(index));
            }
            animate.setListener(new DeleteItemAnimatorListener(this, holder, index, view, animate)).start();
        }
        this.pendingDisappear.clear();
        if (hasMoves) {
            // The copy goes into moveBatches so endAnimation() and endAnimations() can still find
            // the entries after pendingMoves is cleared.
            ArrayList moves = new ArrayList(this.pendingMoves);
            this.moveBatches.add(moves);
            this.pendingMoves.clear();
            MultiTaskRunnable multiTaskRunnable = new MultiTaskRunnable(this, moves, 1);
            // When something disappears, the batch is posted on the first move's view to start
            // after the remove duration; otherwise it runs now. get(0) cannot fail because
            // hasMoves is true.
            if (hasDisappear) {
                View moveView = ((MoveInfo) moves.get(0)).holder.itemView;
                long delay = getRemoveDuration();
                        ViewCompat.postOnAnimationDelayed(moveView, multiTaskRunnable, delay);
            } else {
                multiTaskRunnable.run();
            }
        }
        if (hasChanges) {
            final ArrayList changes = new ArrayList(this.pendingChanges);
            this.changeBatches.add(changes);
            this.pendingChanges.clear();
            ChangeBatchTask changeBatchTask = new ChangeBatchTask(this, changes, 0);
            // The same timing rule as for moves, posted on the old holder's view of the first
            // change.
            if (hasDisappear) {
                View changeView = ((ChangeInfo) changes.get(0)).oldHolder.itemView;
                long delay = getRemoveDuration();
                        ViewCompat.postOnAnimationDelayed(changeView, changeBatchTask, delay);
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
            // example, with disappears and moves but no changes, the delay is the remove duration plus the move duration.
            if (hasDisappear || hasMoves || hasChanges) {
                // With the ItemAnimator default durations (remove 120 ms, move and change 250 ms)
                // and all three kinds queued, the delay is max(250, 250) + 120 = 370 ms.
                long removeDelay = hasDisappear ? getRemoveDuration() : 0L;
                long moveDelay = hasMoves ? getMoveDuration() : 0L;
                long changeDelay = hasChanges ? getChangeDuration() : 0L;
                long max = Math.max(moveDelay, changeDelay) + removeDelay;
                View appearView = ((HolderInfo) appears.get(0)).holder.itemView;
                        ViewCompat.postOnAnimationDelayed(appearView, appearBatchTask, max);
                // Returning here keeps the posted batch from also running right away through the
                // line below.
                return;
            }
            appearBatchTask.run();
        }
    }

    /**
     * Ends any earlier animation of this holder first, then sets the start state. Scaled items
     * begin at scale 0, while the selected item or one at -1 keeps its scale and is only made
     * fully opaque.
     */
    public final void queueAppear(RecyclerView.ViewHolder holder, int index) {
        holder.itemView.clearAnimation();
        endAnimation(holder);
        if (shouldScale(index)) {
            holder.itemView.setScaleX(0.0f);
            holder.itemView.setScaleY(0.0f);
        } else {
            holder.itemView.setAlpha(1.0f);
        }
        this.pendingAppear.add(new HolderInfo(holder, index));
    }

    @Override
    public final boolean animateAppearance(@NonNull RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // A holder waiting for relayout gets both infos built from curve points 0 and 1, so it
        // moves from point 0 to point 1. The flag is cleared so this happens once.
        if ((holder instanceof ConversationViewHolder) && ((ConversationViewHolder)holder).relayoutPending) {
            info = createPathInfo(holder, 0);
            postInfo = createPathInfo(holder, 1);
            ((ConversationViewHolder)holder).relayoutPending = false;
        } else if ((holder instanceof VideoMessageViewHolder) && ((ItemInfo) postInfo).pathIndex == 2 && ((VideoMessageViewHolder)holder).flipOnChange) {
            // A video holder landing on point 2 with flipOnChange set gets its start taken from
            // point 1, so it moves from point 1 to point 2.
            info = createPathInfo(holder, 1);
        }
        // A change of left/top becomes a move. A null info, or no change, makes the item appear
        // instead.
        if (info != null && (info.left != postInfo.left || info.top != postInfo.top)) {
            // animateMove() can still decline and return false, for example when both infos carry
            // the same path index.
            return animateMove(holder, info.left, info.top, postInfo.left, postInfo.top, ((ItemInfo) info).pathIndex, ((ItemInfo) postInfo).pathIndex);
        }
        // A postInfo that is not an ItemInfo gives -1, which queueAppear() treats as no scaling.
        queueAppear(holder, postInfo instanceof ItemInfo ? ((ItemInfo) postInfo).pathIndex : -1);
        return true;
    }

    @Override
    public final boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // Both infos must be ItemInfo, or the casts below throw ClassCastException.
        int fromX = preInfo.left;
        int fromY = preInfo.top;
        int toX = postInfo.left;
        int toY = postInfo.top;
        int fromIndex = ((ItemInfo) preInfo).pathIndex;
        int toIndex = ((ItemInfo) postInfo).pathIndex;
        // Because canReuseUpdatedViewHolder() always returns true, RecyclerView usually passes one
        // holder as both old and new, and the change becomes a move.
        if (oldHolder.equals(newHolder)) {
            return animateMove(oldHolder, fromX, fromY, toX, toY, fromIndex, toIndex);
        }
        // The old holder's current translation is saved around endAnimation(), which may reset it to zero.
        float translationX = oldHolder.itemView.getTranslationX();
        float translationY = oldHolder.itemView.getTranslationY();
        oldHolder.itemView.clearAnimation();
        endAnimation(oldHolder);
        oldHolder.itemView.setTranslationX(translationX);
        oldHolder.itemView.setTranslationY(translationY);
        newHolder.itemView.clearAnimation();
        endAnimation(newHolder);
        // Offsets the new holder so it is drawn where the old one is. For example, fromX 100, toX
        // 300 and old translationX 20 give -(200 - 20) = -180, drawing at 300 - 180 = 120, the
        // same as 100 + 20. The int cast truncates the float difference.
        int deltaX = toX - fromX;
        newHolder.itemView.setTranslationX(-((int) ((deltaX - translationX))));
        int deltaY = toY - fromY;
        newHolder.itemView.setTranslationY(-((int) ((deltaY - translationY))));
        // The new row's content stays hidden until NewHolderChangeListener sets it back to 1.
        if (newHolder instanceof ConversationItemHolder) {
            ((ConversationItemHolder)newHolder).setContentAlpha(0.0f);
        }
        this.pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY, toIndex));
        return true;
    }

    @Override
    public final boolean animateDisappearance(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // preInfo must not be null, since its left and top are read; postInfo may be null.
        int fromX = preInfo.left;
        int fromY = preInfo.top;
        int fromIndex = preInfo instanceof ItemInfo ? ((ItemInfo) preInfo).pathIndex : -1;
        int toIndex = postInfo instanceof ItemInfo ? ((ItemInfo) postInfo).pathIndex : -1;
        View view = holder.itemView;
        // A null postInfo falls back to the view's current position and skips the move branch, so
        // the item disappears in place.
        int left = postInfo == null ? view.getLeft() : postInfo.left;
        int top = postInfo == null ? view.getTop() : postInfo.top;
        if (postInfo != null && (fromX != left || fromY != top)) {
            // The view is first laid out at the target position, and animateMove() then translates
            // it back to where it started.
            view.layout(left, top, view.getWidth() + left, view.getHeight() + top);
            return animateMove(holder, fromX, fromY, left, top, fromIndex, toIndex);
        }
        holder.itemView.clearAnimation();
        endAnimation(holder);
        // The stored index is the post-layout one, which is -1 when postInfo is null or not an
        // ItemInfo, so no scale is animated.
        this.pendingDisappear.add(new HolderInfo(holder, toIndex));
        return true;
    }

    @Override
    public final boolean animatePersistence(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        int fromX = preInfo.left;
        int fromY = preInfo.top;
        int toX = postInfo.left;
        int toY = postInfo.top;
        // An unchanged position is reported finished at once, and false tells RecyclerView that
        // runPendingAnimations() is not needed for it.
        if (fromX == toX && fromY == toY) {
            dispatchAnimationFinished(holder);
            return false;
        }
        // Path indices are used only when both infos are ItemInfo; otherwise both are -1, and
        // animateMove() reports the holder finished and returns false.
        return animateMove(holder, fromX, fromY, toX, toY, (preInfo instanceof ItemInfo && (postInfo instanceof ItemInfo)) ? ((ItemInfo) preInfo).pathIndex : -1, (preInfo instanceof ItemInfo && (postInfo instanceof ItemInfo)) ? ((ItemInfo) postInfo).pathIndex : -1);
    }

    @Override
    public final boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder holder, List<Object> list) {
        list.isEmpty();
        // Returning true makes RecyclerView reuse the same holder for updates, which sends
        // animateChange() down its same-holder branch.
        return true;
    }

    @Override
    public final void endAnimations() {
        // Reverse order lets each entry be removed by index without skipping the next one.
        // Translations are reset so the view lands at its final layout position.
        for (int size = this.pendingMoves.size() - 1; size >= 0; size--) {
            MoveInfo moveInfo = (MoveInfo) this.pendingMoves.get(size);
            RecyclerView.ViewHolder holder = moveInfo.holder;
            View view = holder.itemView;
            view.setTranslationY(0.0f);
            view.setTranslationX(0.0f);
            dispatchAnimationFinished(holder);
            this.pendingMoves.remove(size);
        }
        for (int size = this.pendingDisappear.size() - 1; size >= 0; size--) {
            dispatchAnimationFinished(((HolderInfo) this.pendingDisappear.get(size)).holder);
            this.pendingDisappear.remove(size);
        }
        for (int size = this.pendingAppear.size() - 1; size >= 0; size--) {
            dispatchAnimationFinished(((HolderInfo) this.pendingAppear.get(size)).holder);
            this.pendingAppear.remove(size);
        }
        // endChangeFor() resets and reports each side that is still set but leaves the entry in
        // place, so the list is cleared afterwards.
        for (int size = this.pendingChanges.size() - 1; size >= 0; size--) {
            ChangeInfo changeInfo = (ChangeInfo) this.pendingChanges.get(size);
            RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
            if (oldHolder != null) {
                endChangeFor(changeInfo, oldHolder);
            }
            RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
            if (newHolder != null) {
                endChangeFor(changeInfo, newHolder);
            }
        }
        this.pendingChanges.clear();
        // Started batches and running animations are only torn down while isRunning() still reports work.
        if (isRunning()) {
            for (int batchIndex = this.moveBatches.size() - 1; batchIndex >= 0; batchIndex--) {
                List moves = (List) this.moveBatches.get(batchIndex);
                for (int size = moves.size() - 1; size >= 0; size--) {
                    MoveInfo moveInfo = (MoveInfo) moves.get(size);
                    RecyclerView.ViewHolder holder = moveInfo.holder;
                    View view = holder.itemView;
                    view.setTranslationY(0.0f);
                    view.setTranslationX(0.0f);
                    dispatchAnimationFinished(holder);
                    moves.remove(size);
                    if (moves.isEmpty()) {
                        this.moveBatches.remove(moves);
                    }
                }
            }
            for (int batchIndex = this.appearBatches.size() - 1; batchIndex >= 0; batchIndex--) {
                List appears = (List) this.appearBatches.get(batchIndex);
                for (int size = appears.size() - 1; size >= 0; size--) {
                    RecyclerView.ViewHolder holder = ((HolderInfo) appears.get(size)).holder;
                    dispatchAnimationFinished(holder);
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
                    RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
                    if (oldHolder != null) {
                        endChangeFor(changeInfo, oldHolder);
                    }
                    RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
                    if (newHolder != null) {
                        endChangeFor(changeInfo, newHolder);
                    }
                    changes.remove(size);
                    if (changes.isEmpty()) {
                        this.changeBatches.remove(changes);
                    }
                }
            }
            cancelAll(this.disappearingHolders);
            cancelAll(this.addingHolders);
            cancelAll(this.movingHolders);
            cancelAll(this.changingHolders);
            // Called directly rather than through dispatchIfIdle(), so no layout of the
            // RecyclerView is requested here.
            dispatchAnimationsFinished();
        }
    }

    @Override
    public final void endAnimation(final RecyclerView.ViewHolder target) {
        // Other methods call this before re-queuing a holder, so the holder first drops its
        // earlier entries. The view animator is cancelled first, then every pending list and batch
        // is searched.
        View view = target.itemView;
        view.animate().cancel();
        for (int size = this.pendingMoves.size() - 1; size >= 0; size--) {
            MoveInfo moveInfo = (MoveInfo) this.pendingMoves.get(size);
            RecyclerView.ViewHolder holder = moveInfo.holder;
            if (holder == target) {
                view.setTranslationY(0.0f);
                view.setTranslationX(0.0f);
                dispatchAnimationFinished(holder);
                this.pendingMoves.remove(size);
            }
        }
        // Each change side that matches the target is reset and reported finished; an entry is
        // removed only when both its sides are null.
        endChangesFor(this.pendingChanges, target);
        // removeHolderInfos() removes every match, but the holder is reported finished once per
        // list.
        if (removeHolderInfos(this.pendingDisappear, target)) {
            dispatchAnimationFinished(target);
        }
        if (removeHolderInfos(this.pendingAppear, target)) {
            dispatchAnimationFinished(target);
        }
        for (int batchIndex = this.changeBatches.size() - 1; batchIndex >= 0; batchIndex--) {
            List changes = (List) this.changeBatches.get(batchIndex);
            endChangesFor(changes, target);
            if (changes.isEmpty()) {
                // Removal by position is safe because the loop walks the batches backwards.
                this.changeBatches.remove(batchIndex);
            }
        }
        for (int batchIndex = this.moveBatches.size() - 1; batchIndex >= 0; batchIndex--) {
            List moves = (List) this.moveBatches.get(batchIndex);
            int size = moves.size();
            // At most one entry per move batch is ended: the loop breaks at the first match.
            while (true) {
                size--;
                if (size < 0) {
                    break;
                }
                MoveInfo moveInfo = (MoveInfo) moves.get(size);
                RecyclerView.ViewHolder holder = moveInfo.holder;
                if (holder == target) {
                    view.setTranslationY(0.0f);
                    view.setTranslationX(0.0f);
                    dispatchAnimationFinished(holder);
                    moves.remove(size);
                    if (moves.isEmpty()) {
                        this.moveBatches.remove(batchIndex);
                    }
                    break;
                }
            }
        }
        for (int batchIndex = this.appearBatches.size() - 1; batchIndex >= 0; batchIndex--) {
            final List appears = (List) this.appearBatches.get(batchIndex);
            // The match uses a TaggedCallbacks predicate built from the target, and only the first
            // match in each batch is removed.
            Optional match = Iterables.tryFind(appears, new TaggedCallbacks(target, 4));
            if (match.isPresent()) {
                appears.remove(match.get());
                dispatchAnimationFinished(target);
                if (appears.isEmpty()) {
                    this.appearBatches.remove(batchIndex);
                }
            }
        }
        this.disappearingHolders.remove(target);
        this.movingHolders.remove(target);
        this.changingHolders.remove(target);
        this.addingHolders.remove(target);
        // If this holder was the last work left, this call closes the whole pass.
        dispatchIfIdle();
    }

    @Override
    public final boolean isRunning() {
        return !this.pendingAppear.isEmpty() || !this.pendingChanges.isEmpty() || !this.pendingMoves.isEmpty() || !this.pendingDisappear.isEmpty() || !this.addingHolders.isEmpty() || !this.disappearingHolders.isEmpty() || !this.movingHolders.isEmpty() || !this.changingHolders.isEmpty() || !this.moveBatches.isEmpty() || !this.appearBatches.isEmpty() || !this.changeBatches.isEmpty();
    }

    @Override
    public final RecyclerView.ItemAnimator.ItemHolderInfo obtainHolderInfo() {
        // RecyclerView builds its infos through this method, so they carry pathIndex as well.
        return new ItemInfo();
    }

    @Override
    public final RecyclerView.ItemAnimator.ItemHolderInfo recordPreLayoutInformation(RecyclerView.State state, RecyclerView.ViewHolder holder, int changeFlags, List<Object> payloads) {
        // changeFlags and payloads are ignored; only the bounds and path index are recorded.
        return (ItemInfo) new ItemInfo().setFrom(holder);
    }

    @Override
    public final RecyclerView.ItemAnimator.ItemHolderInfo recordPostLayoutInformation(RecyclerView.State state, RecyclerView.ViewHolder holder) {
        return (ItemInfo) new ItemInfo().setFrom(holder);
    }

    /**
     * Cancels the view animator of each holder in the list, last first, without removing the
     * holders from the list.
     */
    public final void cancelAll(List<RecyclerView.ViewHolder> list) {
        for (int size = list.size() - 1; size >= 0; size--) {
            ViewCompat.animate(list.get(size).itemView).cancel();
        }
    }

    /**
     * Matches by holder identity, removes every matching entry and returns whether any was
     * removed.
     */
    private boolean removeHolderInfos(List list, RecyclerView.ViewHolder target) {
        boolean removed = false;
        for (int size = list.size() - 1; size >= 0; size--) {
            if (((HolderInfo) list.get(size)).holder == target) {
                list.remove(size);
                removed = true;
            }
        }
        return removed;
    }

    public final void endChangesFor(List<ChangeInfo> list, RecyclerView.ViewHolder holder) {
        for (int size = list.size() - 1; size >= 0; size--) {
            ChangeInfo changeInfo = list.get(size);
            // endChangeFor() clears a side before the null checks here, so an entry goes once its
            // last remaining side has ended.
            if (endChangeFor(changeInfo, holder) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                list.remove(changeInfo);
            }
        }
    }

    /**
     * newHolder is checked first, so if one holder is both old and new, one call clears only the
     * new side and a second call clears the old side. Returns false, leaving the view untouched,
     * when the holder is on neither side.
     */
    public final boolean endChangeFor(ChangeInfo changeInfo, RecyclerView.ViewHolder holder) {
        RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
        if (newHolder != null && newHolder.equals(holder)) {
            changeInfo.newHolder = null;
        } else if (changeInfo.oldHolder == null || !changeInfo.oldHolder.equals(holder)) {
            return false;
        } else {
            changeInfo.oldHolder = null;
        }
        // Both sides are returned to full alpha and zero translation before being reported
        // finished.
        holder.itemView.setAlpha(1.0f);
        holder.itemView.setTranslationX(0.0f);
        holder.itemView.setTranslationY(0.0f);
        dispatchAnimationFinished(holder);
        return true;
    }

    public final boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY, int fromIndex, int toIndex) {
        // The same path index means no visible move along the curve, so the holder is reported
        // finished before its view is touched.
        if (fromIndex == toIndex) {
            dispatchAnimationFinished(holder);
            return false;
        }
        View view = holder.itemView;
        // Adding the current translation lets an interrupted move continue from where the view is
        // drawn. For example, fromX 100 with translationX -40 gives startX 60.
        int startX = ((int) view.getTranslationX()) + fromX;
        int startY = ((int) view.getTranslationY()) + fromY;
        holder.itemView.clearAnimation();
        // endAnimation() runs after the translation is read, because it may reset a pending move's
        // translation to 0.
        endAnimation(holder);
        int deltaX = toX - startX;
        int deltaY = toY - startY;
        // Only animate when the item actually moves between two valid path points
        if ((deltaX == 0 && deltaY == 0) || !(fromIndex != toIndex && fromIndex != -1 && toIndex != -1)) {
            dispatchAnimationFinished(holder);
            return false;
        }
        // The view starts at the weight of its starting curve point.
        if (fromIndex != -1) {
            view.setScaleX(getScale(fromIndex));
            view.setScaleY(getScale(fromIndex));
        }
        if (deltaX != 0) {
            // A negative translation keeps the view drawn at its start. For example, startX 60 and
            // toX 300 give deltaX 240 and translationX -240, so it draws at 60.
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        // The stored from coordinates are the translation-adjusted start, not the raw fromX and
        // fromY.
        this.pendingMoves.add(new MoveInfo(holder, startX, startY, toX, toY, fromIndex, toIndex));
        return true;
    }

    /**
     * Places the item's centre on the curve at pathPointIndex, pulled back along the path by scale
     * times that point's segment length. Half the width and height are then subtracted to get left/top.
     * For example, a point at (300,400) with a 200x100 view gives left=200, top=350.
     */
    public final ItemInfo createPathInfo(RecyclerView.ViewHolder holder, int pathPointIndex) {
        int width = holder.itemView.getWidth();
        int height = holder.itemView.getHeight();
        ConversationLayoutManager conversationLayoutManager = this.layoutManager;
        if (pathPointIndex <= conversationLayoutManager.curve.getPointCount() || pathPointIndex >= 0) {
            float cumulativeLength = conversationLayoutManager.curve.getCumulativeLength(pathPointIndex);
            float segmentLength = conversationLayoutManager.curve.getSegmentLength(pathPointIndex);
            // posTan is a buffer shared on the layout manager and written on each call, so x and y
            // are read from it right after.
            conversationLayoutManager.curve.pathMeasure.getPosTan(cumulativeLength - (conversationLayoutManager.scale * segmentLength), conversationLayoutManager.posTan, null);
            conversationLayoutManager.curve.interpolateWeight(pathPointIndex, conversationLayoutManager.scale);
            float x = conversationLayoutManager.posTan[0];
            float y = conversationLayoutManager.posTan[1];
            // setFrom() fills the info from the view's current bounds; left, top and pathIndex are
            // then overwritten.
            ItemInfo info = (ItemInfo) new ItemInfo().setFrom(holder);
            info.pathIndex = pathPointIndex;
            // width / 2 is integer division, so an odd width of 201 subtracts 100.
            info.left = Math.round(x - (width / 2));
            info.top = Math.round(y - (height / 2));
            return info;
        }
        throw new IllegalArgumentException(MediaTypeEnums.concatWithInt("provided pathPointIndex(", pathPointIndex, ") it not valid "));
    }
}
