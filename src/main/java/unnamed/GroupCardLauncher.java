package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.flowables.ConnectableFlowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;

import com.telvomex.garage.touch.card.group.GroupCardActivity;

import java.util.List;
import java.util.Objects;

/**
 * Opens the card for a group conversation. The host must be both an Activity and a
 * BaseConversationActivity.
 */
public final class GroupCardLauncher extends ChatListState {
	public EventSource host;
	/** The join dialog was shown: an update that still says invited (before the join is stored) asks no more. */
	public boolean joinAsked;

	@Override
	public final void openDetails() {
		EventSource source = this.host;
		Activity activity = (Activity) source;
		BaseConversationActivity conversationActivity = (BaseConversationActivity) source;
		Objects.requireNonNull(conversationActivity);
		String conversationId = this.conversationId;
		int mode = GroupCardActivity.DEFAULT_MODE;

		// GroupCardActivity receives the conversation id and reports back under request code 2.
		Intent intent = new Intent(conversationActivity, GroupCardActivity.class);
		intent.putExtra("conversation_id", conversationId);

		activity.startActivityForResult(intent, 2);
		// Clearing disposables after launching cancels the subscription that start added.
		this.disposables.clear();
	}

	@Override
	public final boolean isGroupConversation() {
		return true;
	}

	@Override
	public final void start() {
		ConnectableFlowable buffered = this.messages().publish();
		CompositeDisposable disposables = this.disposables;
		// Conversation updates and member updates for the same id are combined. They are fetched
		// on the IO scheduler and delivered on the main thread.
		Observable combined = Observable.combineLatest(this.conversationRepository.observeConversation(this.conversationId),
				this.conversationRepository.observeMembers(this.conversationId), this::onGroupUpdate)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		disposables.add(combined.subscribe(new GroupUpdateConsumer(this, buffered, 0)));
	}

	/**
	 * A new state of the group with its members: it is kept, the screen shows the group's name and
	 * a user who is invited but has not joined yet gets the join dialog, once.
	 */
	public final RawContact onGroupUpdate(RawContact conversation, List<ContactSummary> members) {
		this.conversation = conversation;
		this.memberStore = MemberStore.getInstance(conversation);
		this.members = members;
		String userId = this.conversationStore.id();
		boolean invited = false;
		for (ContactSummary member : members) {
			// Status 2: invited, not joined yet (see the group card's pending members).
			if (member.getUserId().equals(userId) && member.status() == 2) {
				invited = true;
			}
		}
		final boolean showJoin = invited;
		this.handler.post(() -> {
			this.host.setTitle(conversation.getName());
			if (showJoin && !this.joinAsked) {
				this.joinAsked = true;
				this.host.showJoinGroupDialog();
			}
		});
		return conversation;
	}

	/** The join dialog's OK: the user joins the group, then its stored state is fetched again. */
	public final Completable joinGroup() {
		return this.conversationRepository.joinGroup(this.conversationId)
				.andThen(this.conversationRepository.refreshConversation(this.conversationId));
	}

	public GroupCardLauncher(EventSource host, ConversationStore listener, Intent intent, ConversationRepository conversations,
			NotificationManager nm, FriendRepository friends, VideoRepository videos, InAppNotifications inAppNotifications,
			AnalyticsTracker analyticsTracker, UserApiClient settings, AppEventBus eventBus, SettingsStorage syncManager) {
		// The superclass takes settings before analyticsTracker, the reverse of this constructor's
		// order.
		super(host, listener, intent, conversations, nm, friends, videos, inAppNotifications, settings, analyticsTracker, eventBus, syncManager);
		this.host = host;
	}
}
