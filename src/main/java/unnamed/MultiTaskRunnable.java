package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.conversation.widget.ConversationItemAnimator;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

/**
 * Runs one of three jobs chosen by kind. first and second hold no fixed type; each branch casts
 * them, so the caller must pair each kind with the operands that branch expects.
 */
public final class MultiTaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    @Override
    public final void run() {
        // kind 0 shows the avatar-grid add-icon tutorial, 1 starts a batch of item moves, and any
        // other value deletes the messaging token.
        switch (this.kind) {
            case 0:
                // first must be the AvatarGridActivity; second is passed through unchanged as the
                // last argument.
                TutorialPrompts.show((AvatarGridActivity) this.first, "TUTORIAL_AVATAR_GRID_PLUS", ItemViewModel.create(((AvatarGridActivity) this.first).binding.addIcon, ((AvatarGridActivity) this.first).getString(R.string.avatar_grid_add_icon_title), ((AvatarGridActivity) this.first).getString(R.string.avatar_grid_add_icon_description)), (TapTargetView.l) this.second);
                return;
            case 1:
                // Starts the pending move animations and drops the finished batch
                ConversationItemAnimator itemAnimator = (ConversationItemAnimator) this.first;
                List list = (List) this.second;
                for (ConversationItemAnimator.MoveInfo move : (List<ConversationItemAnimator.MoveInfo>) list) {
                    RecyclerView.b0 holder = move.holder;
                    int fromX = move.fromX;
                    int fromY = move.fromY;
                    int toX = move.toX;
                    int toY = move.toY;
                    int fromScale = move.fromScale;
                    int toScale = move.toScale;
                    View view = holder.m;
                    int deltaX = toX - fromX;
                    int deltaY = toY - fromY;
                    // Translation is animated to zero only on axes that actually move, so the view
                    // ends at its laid-out position.
                    if (deltaX != 0) {
                        View target = ViewAnimations.animate(view).viewRef.get();
                        // If the referenced view is no longer available, the X reset is skipped.
                        if (target != null) {
                            target.animate().translationX(0.0F);
                        }
                    }
                    if (deltaY != 0) {
                        ViewAnimations.animate(view).translationY(0.0F);
                    }
                    ViewPropertyAnimator animator = view.animate();
                    // The holder is recorded in moveAnimations before the animation starts, so it
                    // is tracked for as long as the move runs.
                    itemAnimator.moveAnimations.add(holder);
                    // -1 means no scale on that side: fromScale is applied at once, toScale is
                    // animated.
                    if (fromScale != -1) {
                        view.setScaleX(itemAnimator.scaleFor(fromScale));
                        view.setScaleY(itemAnimator.scaleFor(fromScale));
                    }
                    if (toScale != -1) {
                        animator.scaleX(itemAnimator.scaleFor(toScale));
                        animator.scaleY(itemAnimator.scaleFor(toScale));
                    }
                    // The listener receives the deltas and the holder so it can finish this
                    // particular move.
                    animator.setDuration(itemAnimator.moveDuration).setListener(new MoveAnimatorListener(itemAnimator, view, deltaX, deltaY, animator, holder)).start();
                }
                // The batch is emptied and dropped from movesList only after every move in it has
                // started.
                list.clear();
                itemAnimator.movesList.remove(list);
                return;
            default:
                // Deletes the token on the server, then removes the locally stored one
                FirebaseMessaging messaging = (FirebaseMessaging) this.first;
                TaskCompletion completion = (TaskCompletion) this.second;
                com.google.firebase.messaging.a sharedStore = FirebaseMessaging.o;
                try {
                    MessagingRpc rpc = messaging.e;
                    Bundle bundle = new Bundle();
                    // The "delete" flag makes this request a deletion for the sender id with scope
                    // "*".
                    bundle.putString("delete", "1");
                    // This blocks until the server answers. A failure throws here and skips the
                    // local removal below.
                    TaskResults.await(rpc.extractResponse(rpc.send(MessagingMetadata.senderId(rpc.app), "*", bundle)));
                    com.google.firebase.messaging.a tokenStore = FirebaseMessaging.d(messaging.d);
                    String subtype = messaging.e();
                    String senderId = MessagingMetadata.senderId(messaging.a_4);
                    // The key is removed while holding the store's lock. commit writes
                    // synchronously, unlike apply.
                    synchronized (tokenStore) {
                        String key = tokenStore.a(subtype, senderId);
                        SharedPreferences.Editor editor = tokenStore.a.edit();
                        editor.remove(key);
                        editor.commit();
                    }
                    completion.setResult(null);
                } catch (Exception e) {
                    completion.setException(e);
                }
                return;
        }
    }

    public MultiTaskRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
