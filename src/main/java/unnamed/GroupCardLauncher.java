package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;

import com.telvomex.garage.touch.card.group.GroupCardActivity;

import java.util.Objects;

/**
 * Opens the card for a group conversation. The host must be both an Activity and a
 * BaseConversationActivity.
 */
public final class GroupCardLauncher extends Matcher2 {
	public EventSource host;

	@Override
	public final void openCard() {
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
		// Clearing disposables after launching cancels the subscription that loadData added.
		this.disposables.clear();
	}

	@Override
	public final boolean isGroupConversation() {
		return true;
	}

	@Override
	public final void loadData() {
		Stream messages = this.messages();
		int bufferSize = Stream.BUFFER_SIZE;
		StreamChecks.requirePositive(bufferSize, "bufferSize");
		BufferedStream buffered = new BufferedStream<>(messages, bufferSize);
		DisposableBag disposables = this.disposables;
		// Conversation updates and member updates for the same id are combined. They are fetched
		// on the IO scheduler and delivered on the main thread.
		Flowable flowable = Flowable.combineLatest(this.conversationSource.observeConversation(this.conversationId),
				this.memberSource.observeMembers(this.conversationId), new PresenterFunction(this, 3))
				.subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread());
		GroupUpdateConsumer consumer = new GroupUpdateConsumer(this, buffered, 0);
		FunctionDefaults.EmptyAction onComplete = FunctionDefaults.EMPTY_ACTION;
		CallbackObserver observer = new CallbackObserver<>(consumer, onComplete);
		flowable.subscribe(observer);
		disposables.add(observer);
	}

	public GroupCardLauncher(EventSource host, ContactListener listener, Intent intent, ConversationRepository conversations,
			NotificationManager nm, FriendRepository friends, VideoRepository videos, InAppNotifications inAppNotifications,
			AnalyticsTracker analyticsTracker, AppSettings settings, EventBus eventBus, SyncManager syncManager) {
		// The superclass takes settings before analyticsTracker, the reverse of this constructor's
		// order.
		super(host, listener, intent, conversations, nm, friends, videos, inAppNotifications, settings, analyticsTracker, eventBus, syncManager);
		this.host = host;
	}
}
