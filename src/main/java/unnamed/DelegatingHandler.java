package unnamed;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.FluentIterable;
import com.telvomex.garage.touch.conversation.widget.WelcomeVideoPlayerView;
import com.telvomex.garage.touch.remote.json.ContactsResult;
import com.telvomex.garage.touch.videoplayer.map.LiteMapView;
import com.telvomex.garage.touch.widget.FlipLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

/**
 * One object serves several callback interfaces. The id picks the behaviour and the type the
 * target is cast to, so a mismatched pair fails with ClassCastException.
 */
public final class DelegatingHandler
		implements
		Function,
		Predicate,
		FlipLayout.FlipListener,
		PageController.PageListener,
		OnCompleteListener {

	public final int id;

	public final Object target;

	@Override
	public final void onFlip(int face) {

		// Id 4 expects a VideoCardViewHolder target. Any other id is treated as a
		// WelcomeVideoPlayerView.
		switch (id) {
			case 4: {
				VideoCardViewHolder holder = (VideoCardViewHolder) target;
				// A hidden holder ignores the flip completely, so the item's face is not recorded
				// and no listener hears of it.
				if (holder.visible) {
					PreviewItem item = (PreviewItem) holder.item;
					item.flipFace = face;
					// Face 0 stops the map animation and face 1 centres the map on the location.
					// Any other face is only recorded and reported.
					if (face == 0) {
						holder.mapView.clearAnimation();
					} else if (face == 1) {
						Location location = item.location;
						if (location != null) {
							holder.mapView.showLocation(location.getLatitude(), ((PreviewItem) holder.item).location.getLongitude());
						}
						if (holder.needsResume) {
							holder.player.resume();
						}
					}
					AlertDialog2.Listener listener = holder.listener;
					if (listener != null) {
						((CardListener) listener).onFaceChanged(face);
					}
				}
				return;
			}
			default: {
				WelcomeVideoPlayerView playerView = (WelcomeVideoPlayerView) target;
				Objects.requireNonNull(playerView);
				if (face == 0) {
					((LiteMapView) playerView.binding.mapView).clearAnimation();
				} else if (face == 1) {
					Location location = playerView.location;
					if (location != null) {
						((LiteMapView) playerView.binding.mapView).showLocation(location.getLatitude(), playerView.location.getLongitude());
					}
				}
				return;
			}
		}
	}

	@Override
	public final Object apply(Object o) {
		switch (id) {
			case 1: {
				AvatarGridMapper mapper = (AvatarGridMapper) target;
				List list = (List) o;
				Objects.requireNonNull(mapper);
				ArrayList result = new ArrayList<>();
				GridItem previous = null;
				// An empty-state item is inserted between two consecutive headers.
				for (GridItem current : (List<GridItem>) list) {
					// The first item never gets a placeholder before it. For example,
					// [today_header, this_week_header, x] becomes [today_header, empty_today,
					// this_week_header, x].
					if (previous != null) {
						EmptyStateItem emptyItem;
						if (previous instanceof HeaderItem && current instanceof HeaderItem) {
							String headerId = previous.id;
							int descriptionRes;
							String emptyId;
							// The matches ignore case. Two adjacent headers whose first is neither
							// of these get no placeholder.
							if (headerId.equalsIgnoreCase("today_header")) {
								descriptionRes = com.telvomex.garage.nian.R.string.avatar_grid_empty_hours_desc;
								emptyItem = new EmptyStateItem();
								emptyItem.type = 2;
								emptyId = "empty_today";
								emptyItem.id = emptyId;
								emptyItem.descriptionRes = descriptionRes;
								emptyItem.titleColorRes = com.telvomex.garage.nian.R.color.avatar_grid_empty_view_title;
							} else if (!headerId.equalsIgnoreCase("this_week_header")) {
								emptyItem = null;
							} else {
								descriptionRes = com.telvomex.garage.nian.R.string.avatar_grid_empty_week_desc;
								emptyItem = new EmptyStateItem();
								emptyItem.type = 3;
								emptyId = "empty_this_week";
								emptyItem.id = emptyId;
								emptyItem.descriptionRes = descriptionRes;
								emptyItem.titleColorRes = com.telvomex.garage.nian.R.color.avatar_grid_empty_view_title;
							}
						} else {
							emptyItem = null;
						}
						if (emptyItem != null) {
							result.add(emptyItem);
						}
					}
					result.add(current);
					previous = current;
				}
				return result;
			}
			case 6: {
				ItemSource source = (ListItemSource) target;
				List list = (List) o;
				Objects.requireNonNull(source);
				ArrayList items = new ArrayList<>();
				return FluentIterable.from(source.collectItems(list)).transform(new ItemAccumulator(source, items)).filter(ItemSource.FILTER);
			}
			case 8:
				return ((ConversationMapper) target).mapConversation((ConversationState) o);
			case 9: {
				ContactRepository repository = (ContactRepository) target;
				ContactsResult result = (ContactsResult) o;
				Objects.requireNonNull(repository);
				Observable source = Observable.fromIterable(result.contactJsonList);
				ContactFunction function = new ContactFunction(repository, 8);
				return source.map(function);
			}
			default: {
				ItemLoader loader = (ItemLoader) target;
				List list = (List) o;
				Objects.requireNonNull(loader);
				return FluentIterable.from(list).transform(new ItemConverter(loader)).toList();
			}
		}
	}

	@Override
	public final void onComplete(Task task) {
		switch (id) {
			case 11: {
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
				return;
			}
			default: {
				// Every id other than 11 runs the action whatever the task's outcome.
				Runner.Action action = (Runner.Action) target;
				action.run();
				return;
			}
		}
	}

	@Override
	public final boolean test(Object o) {
		switch (id) {
			case 3: {
				ChatListState state = (ChatListState) target;
				String value = (String) o;
				Objects.requireNonNull(state);
				// A null value never matches, even when currentKey is null.
				return value != null && value.equalsIgnoreCase(state.currentKey);
			}
			default: {
				String userId = (String) target;
				// The member whose user id is the target (AccountHelper.findNumber), ignoring case.
				return ((ContactSummary) o).getUserId().equalsIgnoreCase(userId);
			}
		}
	}

	public DelegatingHandler(Object target, int id) {
		this.id = id;
		this.target = target;
	}
}
