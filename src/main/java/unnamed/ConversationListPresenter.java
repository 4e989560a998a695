/*
 * Drives the avatar grid screen by turning the repository's conversations into a grid of a title,
 * recency headers and conversation items, combining that with the subscription status, and handing
 * the result to the view, which is also the hosting Activity. The lifecycle calls set up the
 * streams. onCreate watches background work and registers for bus events, and onStart creates the
 * disposable set and fetches app and user settings. onResume subscribes to conversations and
 * notifications, onStop clears those subscriptions and onDestroy disposes the set. onResume adds
 * to the set that onStart creates, so onStart has to run first. The presenter also opens the
 * friend, profile, conversation and card screens and queues the pull-to-refresh sync chain.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.squareup.picasso.Picasso;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.card.friend.FriendCardActivity;
import com.telvomex.garage.touch.card.group.GroupCardActivity;
import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;
import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;
import com.telvomex.garage.touch.friends.FriendActivity;
import com.telvomex.garage.touch.profile.ProfileActivity;
import com.telvomex.garage.touch.remote.apis.BackendApi;
import com.telvomex.garage.touch.remote.apis.UserApi;
import com.telvomex.garage.touch.remote.json.AppSettings;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ConversationListPresenter implements ConversationListActions, AvatarGridHost {
    /**
     * Replaced on every onStart, cleared by onStop and disposed by onDestroy, so the subscriptions
     * added in onResume last until the next onStop.
     */
    public CompositeDisposable disposables;
    public final Handler handler;
    /**
     * Holds the list last passed to showConversations; acknowledgeSubscriptionEnd filters a copy
     * of it.
     */
    public final ArrayList<RecordBase> items;
    public final AvatarGridView view;
    public final ConversationStore conversationStore;
    public final ConversationRepository conversationRepository;
    public final VideoRepository videoRepository;
    public final MessageSender pokeRepository;
    public final StatusResultCallback backendApi;
    public final UserApiClient userApi;
    public final AppEventBus eventBus;
    public final InAppNotifications notifications;
    public final ContactSyncHelper syncHelper;
    /**
     * The same object as view, cast in the constructor, so the view has to be an Activity.
     */
    public final Activity activity;
    public final ConversationMapper conversationMapper;
    public final SettingsStorage jobs;
    public final AnalyticsTracker analyticsTracker;

    @Override
    public final void acknowledgeSubscriptionEnd() {
        // Records the acknowledgement in TagStore, which the constructor initialised with the
        // activity.
        TagStore.record("subscription_end_acknowledge");
        // A separate list is built because showConversations clears items before adding its
        // argument, so passing items itself would leave the grid empty.
        ArrayList<RecordBase> arrayList = new ArrayList<>();
        for (RecordBase item : this.items) {
            // Drops every item labelled "subscription_ending", ignoring case, and re-renders the
            // rest.
            if (!item.label.equalsIgnoreCase("subscription_ending")) {
                arrayList.add(item);
            }
        }
        showConversations(arrayList);
    }

    @Subscribe
    public void onAvatarChanged(AvatarChangedEvent event) {
        // The cached image at this user's avatar URI is invalidated before the refresh, so Picasso
        // loads it again instead of reusing the old bitmap.
        Uri uri = AccountHelper.getAvatarUri(event.getUserId());
        Objects.requireNonNull((AvatarGridActivity) this.view);
        Picasso.get().invalidate(uri);
        ((AvatarGridActivity) this.view).refreshOnUiThread();
    }

    /**
     * Like the self rename below, a device registration only asks the activity to refresh on its
     * UI thread.
     */
    @Subscribe
    public void onDeviceRegistrationEventReceived(DeviceRegistrationEvent event) {
        ((AvatarGridActivity) this.view).refreshOnUiThread();
    }

    @Subscribe
    public void onUserScreenNameChanged(SelfRenameEvent event) {
        ((AvatarGridActivity) this.view).refreshOnUiThread();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Runs only when the screen is created fresh, not when it is recreated from saved state,
        // so the work observers and the video refresh are not repeated on recreation.
        if (bundle == null) {
            // The states of works 11 and 5 are observed with the view as lifecycle owner, so these
            // observers stop when the view is destroyed.
            this.jobs.work(11).getState().observe(this.view, new MultiCallback(this, 0));
            this.jobs.work(5).getState().observe(this.view, new MultiCallback(this, 0));
            // The stored subscription status (the grid's subscription row, upgrade prompts) follows
            // the backend's (CheckSubscriptionStatusWorker).
            this.jobs.work(0);
            // The video refresh runs on IO and is not added to disposables, so onStop does not
            // cancel it.
            this.videoRepository.refresh().subscribeOn(Schedulers.io()).subscribe();
        }
        // The refresh spinner shows while the data sync started by a pull runs.
        WorkManager.getInstance(this.activity).getWorkInfosByTagLiveData("data_sync").observe(this.view, new ResultDispatcher(this, 1));
        // In the shown code, only unregisterBus undoes this registration.
        this.eventBus.register(this);
    }

    @Override
    public final void onDestroy() {
        // Unlike the clear in onStop, dispose leaves the set unusable; a later onStart would
        // create a new one anyway.
        this.disposables.dispose();
    }

    @Override
    public final void onItemSelected(RawContact conversation) {
        // The expired group the user was told about is removed from the grid.
        // Runs on IO and is not tracked, so it outlives the screen.
        Completable.fromAction(() -> this.conversationRepository.remove(conversation.getId())).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public final void onStop() {
        this.disposables.clear();
    }

    @Override
    public final void openConversation(RawContact conversation) {
        // Type 2 opens the group conversation; every other type opens the private one.
        this.activity.startActivity(conversation.getType() == 2 ? GroupConversationActivity.createIntent(this.activity, conversation.getId()) : PrivateConversationActivity.createIntent(this.activity, conversation.getId()));
    }

    public final void showConversations(List<RecordBase> list) {
        this.items.clear();
        this.items.addAll(list);
        NetworkAwareActivity gridActivity = (AvatarGridActivity) this.view;
        // Rendering is posted to the activity's handler with the given list, so it runs on that
        // handler's thread whichever thread calls here.
        gridActivity.handler.post(new MultiTaskRunnable2(gridActivity, list, 0));
    }

    /**
     * Section headers of today, this week and older. Their labels are fixed strings, so each
     * header keeps the same identity across rebuilds.
     */
    public final HeaderItem olderHeader() {
        HeaderItem header = new HeaderItem();
        header.label = "older_header";
        header.kind = RecordBase.Kind.OLDER;
        header.titleRes = R.string.zone_older;
        header.colorRes = R.color.color_accent;
        return header;
    }

    public final HeaderItem thisWeekHeader() {
        HeaderItem header = new HeaderItem();
        header.label = "this_week_header";
        header.kind = RecordBase.Kind.THIS_WEEK;
        header.titleRes = R.string.zone_week;
        header.colorRes = R.color.color_accent;
        return header;
    }

    public final HeaderItem todayHeader() {
        HeaderItem header = new HeaderItem();
        header.label = "today_header";
        header.kind = RecordBase.Kind.TODAY;
        header.titleRes = R.string.zone_today;
        header.colorRes = R.color.color_accent;
        return header;
    }

    @Override
    public final void unregisterBus() {
        this.eventBus.unregister(this);
    }

    @Override
    public final void openConversationCard(RawContact conversation) {
        Activity host;
        Intent intent;
        // Type 1 opens the friend card, and any other type opens the group card; both cards
        // receive the id under conversation_id.
        if (conversation.getType() == 1) {
            host = this.activity;
            String id = conversation.getId();
            intent = new Intent(host, FriendCardActivity.class);
            intent.putExtra("conversation_id", id);
        } else {
            host = this.activity;
            String id = conversation.getId();
            int code = GroupCardActivity.REQUEST_CODE;
            intent = new Intent(host, GroupCardActivity.class);
            intent.putExtra("conversation_id", id);
        }
        host.startActivity(intent);
    }

    public ConversationListPresenter(AvatarGridView gridView, ConversationStore store, ConversationRepository repository, VideoRepository videos, MessageSender pokes, StatusResultCallback backend, UserApiClient users, AppEventBus bus, InAppNotifications inAppNotifications, ContactSyncHelper helper, SettingsStorage jobQueue, AnalyticsTracker tracker) {
        this.handler = new Handler(Looper.getMainLooper());
        this.items = new ArrayList<>();
        this.view = gridView;
        this.conversationStore = store;
        this.conversationRepository = repository;
        this.videoRepository = videos;
        this.pokeRepository = pokes;
        this.backendApi = backend;
        this.userApi = users;
        this.eventBus = bus;
        this.notifications = inAppNotifications;
        this.syncHelper = helper;
        this.activity = (Activity) gridView;
        this.conversationMapper = new ConversationMapper(store);
        this.jobs = jobQueue;
        this.analyticsTracker = tracker;
        // TagStore is initialised here, before acknowledgeSubscriptionEnd or onResume record or
        // read tags.
        TagStore.init(this.activity);
    }

    @Override
    public final void onStart() {
        this.disposables = new CompositeDisposable();
        Timber.d("OnStart");
        CompositeDisposable disposables = this.disposables;
        // App settings and user settings are fetched together. zip pairs the single value of each
        // request through SettingsZipper and emits once both succeed; the pair goes to
        // ResultDispatcher kind 0.
        Single<AppSettings> appSettings = ((BackendApi) this.backendApi.api).getAppSettings();
        Intrinsics.checkNotNullExpressionValue(appSettings, "api.appSettings");
        Observable settings = appSettings.toObservable();
        Observable userSettings = ((UserApi) this.userApi.api).getUserSettings().toObservable();
        SettingsZipper zipper = SettingsZipper.INSTANCE;
        Objects.requireNonNull(settings);
        Objects.requireNonNull(userSettings, "other is null");
        Observable zipped = Observable.zip(settings, userSettings, zipper).subscribeOn(Schedulers.io());
        ResultDispatcher onNext = new ResultDispatcher(this, 0);
        // An error from either request is only logged.
        Disposable observer = zipped.subscribe(onNext, error -> Timber.e((Throwable) error));
        disposables.add(observer);
    }

    @Override
    public final void onResume() {
        Timber.d("OnResume");
        CompositeDisposable disposables = this.disposables;
        Disposable[] subscriptions = new Disposable[2];
        Observable conversations = this.conversationRepository.getConversations();
        PublishSubject<Object> events = this.analyticsTracker.events;
        Objects.requireNonNull(events);
        // The subscription status starts with the stored one and follows the tracker's bus.
        Observable<SubscriptionStatus> status = events.ofType(SubscriptionStatus.class)
                .startWithItem(this.analyticsTracker.getStatus());
        Objects.requireNonNull(conversations);
        Observable<List<RecordBase>> items = ((Observable<List<RawContact>>) conversations).map(this::gridItems);
        int i = 1;
        // combineLatest waits for one grid and one status, then emits again on each new
        // conversation list or status event. Because status starts with the stored value, the
        // first grid appears as soon as the conversations load. SubscriptionListTransformer merges
        // the two into what ValueConsumer receives.
        Observable combined = Observable.combineLatest(items, status, new SubscriptionListTransformer(this));
        Scheduler io = Schedulers.io();
        // The grid is built on IO, and ValueConsumer runs on the main thread.
        Observable scheduled = combined.subscribeOn(io).observeOn(AndroidSchedulers.mainThread());
        ValueConsumer valueConsumer = new ValueConsumer(this, 0);
        subscriptions[0] = scheduled.subscribe(valueConsumer, error -> Timber.e((Throwable) error));
        Observable notificationChanges = this.notifications.store.observeAll();
        NotificationMapper notificationMapper = NotificationMapper.INSTANCE;
        Objects.requireNonNull(notificationChanges);
        Observable counts = notificationChanges.map(notificationMapper);
        NotificationConsumer notificationConsumer = new NotificationConsumer(this, 0);
        // NotificationConsumer runs inside doOnNext with no observeOn, so it runs on whatever
        // thread the store emits on; the subscription itself starts on IO.
        subscriptions[1] = counts.doOnNext(notificationConsumer).subscribeOn(io).subscribe();
        // Both subscriptions join the set that onStart created and end at onStop.
        disposables.addAll(subscriptions);
        TagRegistry registry = TagStore.instance;
        // The registry is refreshed before it is read, so a tag recorded since the last read is
        // seen.
        registry.refresh();
        List list = (List) registry.tags.get("login_sync_tag");
        if (list == null) {
            list = Collections.emptyList();
        }
        // The expression is 0 only when no login_sync_tag entry exists, including a null list that
        // was replaced by the empty one. Work 9 is then requested, and the tag is recorded on the
        // completing thread once its result completes, whether or not it succeeded. Example: on
        // the first resume the list is empty, 0 == 0 holds and work 9 runs; after recording, the
        // list has one entry, the value is 1 and the block is skipped.
        if ((list.isEmpty() || list.size() <= 0 ? 0 : i) == 0) {
            this.jobs.work(9).getResult().addListener(() -> TagStore.record("login_sync_tag"), Runnable::run);
        }
        // Work 10's state is observed on every resume, with the view as lifecycle owner.
        this.jobs.work(10).getState().observe(this.view, new MultiCallback(this, 0));
    }

    /**
     * The grid: its title, then today's, this week's and older conversations by last update,
     * newest first, each part under its header; today and this week say so when they are empty.
     */
    public final List<RecordBase> gridItems(List<RawContact> conversations) {
        List<RecordBase> sorted = new ArrayList<>();
        for (RawContact conversation : conversations) {
            // Every conversation starts as OLDER, and the loop below moves recent ones to TODAY or
            // THIS_WEEK.
            sorted.add(new SessionHolder(conversation, RecordBase.Kind.OLDER));
        }
        // Sorting once before bucketing keeps each bucket newest first.
        Collections.sort(sorted, SortComparator2.NEWEST_FIRST);
        DateTime now = DateTime.now();
        List<RecordBase> today = new ArrayList<>();
        List<RecordBase> week = new ArrayList<>();
        List<RecordBase> older = new ArrayList<>();
        for (RecordBase item : sorted) {
            DateTime updated = ((SessionHolder) item).handle.getSortKey();
            // The bounds roll back from now rather than following calendar days. A sort key 20
            // hours old is TODAY, 3 days old is THIS_WEEK, and 8 days old or null is OLDER.
            if (updated != null && updated.isAfter(now.minusDays(1))) {
                item.kind = RecordBase.Kind.TODAY;
                today.add(item);
            } else if (updated != null && updated.isAfter(now.minusWeeks(1))) {
                item.kind = RecordBase.Kind.THIS_WEEK;
                week.add(item);
            } else {
                older.add(item);
            }
        }
        List<RecordBase> grid = new ArrayList<>();
        HeaderItem title = new HeaderItem();
        title.label = "main_header";
        title.kind = RecordBase.Kind.MAIN_HEADER;
        title.titleRes = R.string.avatar_grid_title;
        title.colorRes = R.color.color_accent;
        grid.add(title);
        grid.add(todayHeader());
        grid.addAll(today);
        // Today and this week always get a header, with a placeholder when they are empty. Older
        // gets its header and items only when it has any. Example: if every conversation is 10
        // days old, the grid is the title, today header, today placeholder, week header, week
        // placeholder, older header, then the conversations.
        if (today.isEmpty()) {
            grid.add(new EmptyState(RecordBase.Kind.TODAY, R.string.avatar_grid_empty_hours_desc));
        }
        grid.add(thisWeekHeader());
        grid.addAll(week);
        if (week.isEmpty()) {
            grid.add(new EmptyState(RecordBase.Kind.THIS_WEEK, R.string.avatar_grid_empty_week_desc));
        }
        if (!older.isEmpty()) {
            grid.add(olderHeader());
            grid.addAll(older);
        }
        return grid;
    }

    @Override
    public final void openFriends() {
        this.activity.startActivity(new Intent(this.activity, FriendActivity.class));
    }

    @Override
    public final void openProfile() {
        this.activity.startActivity(new Intent(this.activity, ProfileActivity.class));
    }

    @Override
    public final void startDataSync() {
        ((AvatarGridActivity) this.view).refreshOnUiThread();
        SettingsStorage jobQueue = this.jobs;
        // Three one-time requests are tagged data_sync, the tag onCreate's observer watches. Work
        // 5 waits for the queue's constraints, and works 2 and 3 have none.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(jobQueue.workerClass(5)).addTag("data_sync").setConstraints(jobQueue.constraints()).build();
        OneTimeWorkRequest request2 = new OneTimeWorkRequest.Builder(jobQueue.workerClass(2)).addTag("data_sync").build();
        OneTimeWorkRequest request3 = new OneTimeWorkRequest.Builder(jobQueue.workerClass(3)).addTag("data_sync").build();
        // Pruning drops finished work from WorkManager's records, so the data_sync infos that the
        // spinner observes stop carrying earlier finished runs.
        WorkManager queue = WorkManager.getInstance(jobQueue.context);
        Objects.requireNonNull(queue);
        // Finished work is pruned first.
        queue.pruneWork();
        WorkManager queue2 = WorkManager.getInstance(jobQueue.context);
        Objects.requireNonNull(queue2);
        // In the chain, each request runs only after the one before it succeeds.
        queue2.beginWith(Collections.singletonList(request)).then(request2).then(request3).enqueue();
    }
}
