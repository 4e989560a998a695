package unnamed;

import com.telvomex.garage.touch.conversation.widget.WelcomeVideoPlayerView;
import com.telvomex.garage.touch.friends.FriendActivity;
import com.telvomex.garage.touch.videoplayer.map.LiteMapView;
import com.telvomex.garage.touch.widget.FlipLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

/**
 * One object serves several callback interfaces. The id picks the behaviour and the type the
 * target is cast to, so a mismatched pair fails with ClassCastException.
 * Kind 5 flips WelcomeVideoPlayerView's map (a FlipListener), kind 7 is FriendActivity's
 * PageListener, kind 8 maps a stored conversation (transform), kind 11 completes a Single with a
 * Play services task's result (an OnCompleteListener), kind 12 matches a member by user id (a
 * Predicate). R8 had merged more lambdas here whose classes this program does not have, so they
 * are left out: a video card flip (VideoCardViewHolder; CardController's flipListener does it),
 * list mappers (AvatarGridMapper, ItemSource, ContactFunction, ItemLoader), a task completion
 * action (Runner.Action) and a conversation key filter (ChatListState.currentKey).
 */
public final class DelegatingHandler
		implements
		OnCompleteListener,
		Predicate,
		FlipLayout.FlipListener,
		PageController.PageListener {

	public final int id;

	public final Object target;

	@Override
	public final void onFlip(int face) {

		WelcomeVideoPlayerView playerView = (WelcomeVideoPlayerView) target;
		Objects.requireNonNull(playerView);
		// Face 0 stops the map animation and face 1 centres the map on the location.
		if (face == 0) {
			((LiteMapView) playerView.binding.mapView).clearAnimation();
		} else if (face == 1) {
			PageState location = playerView.pageState;
			if (location != null) {
				((LiteMapView) playerView.binding.mapView).showLocation(location.getLatitude(), location.getLongitude());
			}
		}
	}

	/** Kind 8. Its interface, R8's merged Transformer, is a library copy out of the build. */
	public final Object transform(Object o) {
		return ((ConversationMapper) target).mapConversation((ConversationState) o);
	}

	@Override
	public final void onComplete(Task task) {
		SingleEmitter completer = (SingleEmitter) target;
		Intrinsics.checkNotNullParameter(task, "task");
		if (task.isSuccessful()) {
			Object value = task.getResult();
			completer.onSuccess(value);
		} else {
			// On failure the emitter always receives a new IllegalAccessException, not the
			// task's own error.
			IllegalAccessException e = new IllegalAccessException();
			completer.onError(e);
		}
	}

	/** Kind 7: a swiped friend row does its action (add, invite, join) and is drawn back in place. */
	@Override
	public final void onSwiped(FriendViewHolder holder) {
		FriendActivity activity = (FriendActivity) target;
		activity.adapter.notifyItemChanged(holder.getBindingAdapterPosition());
		activity.presenter.onAction(holder.item);
	}

	@Override
	public final boolean test(Object o) {
		String userId = (String) target;
		// The member whose user id is the target (AccountHelper.findNumber), ignoring case.
		return ((ContactSummary) o).getUserId().equalsIgnoreCase(userId);
	}

	public DelegatingHandler(Object target, int id) {
		this.id = id;
		this.target = target;
	}
}
