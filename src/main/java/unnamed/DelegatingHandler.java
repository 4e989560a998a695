package unnamed;

import com.telvomex.garage.touch.conversation.widget.WelcomeVideoPlayerView;
import com.telvomex.garage.touch.friends.FriendActivity;
import com.telvomex.garage.touch.videoplayer.map.LiteMapView;
import com.telvomex.garage.touch.widget.FlipLayout;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * One object serves several callback interfaces: kind 5 flips WelcomeVideoPlayerView's map (a
 * FlipListener), kind 7 is FriendActivity's PageListener, kind 12 matches a member by user id (a
 * Predicate). R8 had merged more lambdas here (a video card flip, list mappers, task completion
 * listeners, a conversation key filter) that nothing constructs; they are not kept.
 */
public final class DelegatingHandler
		implements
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
