package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Presenter for the avatar grid. The view must be both an AvatarGridActivity and an Activity,
 * because it is cast to each.
 */
public final class ConversationListPresenter implements LifecyclePresenter, AvatarGridHost {
    public CompositeDisposable disposables;
    public final Handler handler;
    public final SetSubject<List<ConversationEntry>> conversationUpdates;
    public final ArrayList<ContactItem> items;
    public final AvatarGridView view;
    public final ConversationStore conversationStore;
    public final ConversationRepository conversationRepository;
    public final VideoRepository videoRepository;
    public final PokeRepository pokeRepository;
    public final StatusResultCallback backendApi;
    public final UserApiProvider userApi;
    public final EventBus eventBus;
    public final InAppNotifications notifications;
    public final SyncHelper syncHelper;
    public final Activity activity;
    public final ConversationMapper conversationMapper;
    public final Jobs jobs;
    public final AnalyticsTracker analyticsTracker;

    @Override
    public final void acknowledgeSubscriptionEnd() {
        TagStore.record("subscription_end_acknowledge");
        ArrayList<ContactItem> arrayList = new ArrayList<>();
        for (ContactItem item : this.items) {
            // Drops every item whose type is "subscription_ending", ignoring case, and re-renders
            // the rest.
            if (!item.type.equalsIgnoreCase("subscription_ending")) {
                arrayList.add(item);
            }
        }
        showConversations(arrayList);
    }

    @Subscribe
    public void onAvatarChanged(AvatarChangedEvent event) {
        Uri uri = AccountHelper.getAvatarUri(event.getUserId());
        Objects.requireNonNull((AvatarGridActivity) this.view);
        // The cached image is invalidated before the refresh, so the grid reloads the new avatar.
        ImageLoader.getInstance().invalidate(uri);
        ((AvatarGridActivity) this.view).refreshOnUiThread();
    }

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
        // The job observers and the video refresh run only on a fresh create, not when restoring
        // from saved state. Bus registration runs every time.
        if (bundle == null) {
            ((JobHolder) this.jobs.work(11)).liveState.observe(this.view, new GridCombiner(this));
            ((JobHolder) this.jobs.work(5)).liveState.observe(this.view, new GridCallback(this));
            // Fire-and-forget: the refresh is not added to disposables, so onStop and onDestroy do
            // not cancel it.
            this.videoRepository.refresh().subscribeOn(Schedulers.IO).subscribe();
        }
        this.eventBus.register(this);
    }

    @Override
    public final void onDestroy() {
        // dispose is final. onStop only clears, and onStart creates a new container anyway.
        this.disposables.dispose();
    }

    @Override
    public final void onItemSelected(Conversation conversation) {
        // Runs on IO and is not tracked, so it outlives the screen.
        new ActionCompletable(new MessageAction(this, conversation, 1)).subscribeOn(Schedulers.IO).subscribe();
    }

    @Override
    public final void onStop() {
        this.disposables.clear();
    }

    @Override
    public final void openConversation(Conversation conversation) {
        // Type 2 opens a group conversation; every other type opens a private one.
        this.activity.startActivity(conversation.getType() == 2 ? GroupConversationActivity.createIntent(this.activity, conversation.getId()) : PrivateConversationActivity.createIntent(this.activity, conversation.getId()));
    }

    public final void showConversations(List<ContactItem> list) {
        // items is replaced before rendering, so acknowledgeSubscriptionEnd always filters the
        // list last shown.
        this.items.clear();
        this.items.addAll(list);
        NetworkAwareActivity gridActivity = (AvatarGridActivity) this.view;
        // Rendering is posted to the activity's handler instead of running on the calling thread.
        gridActivity.handler.post(new QueueRunnable(gridActivity, list, 0));
    }

    /**
     * Section headers use view types 2 (today), 3 (this week) and 4 (older). Their ids are fixed
     * strings, so each header keeps the same identity across rebuilds.
     */
    public final HeaderItem olderHeader() {
        HeaderItem header = new HeaderItem();
        header.id = "older_header";
        header.viewType = 4;
        header.titleRes = R.string.zone_older;
        header.colorRes = R.color.color_accent;
        return header;
    }

    public final HeaderItem thisWeekHeader() {
        HeaderItem header = new HeaderItem();
        header.id = "this_week_header";
        header.viewType = 3;
        header.titleRes = R.string.zone_week;
        header.colorRes = R.color.color_accent;
        return header;
    }

    public final HeaderItem todayHeader() {
        HeaderItem header = new HeaderItem();
        header.id = "today_header";
        header.viewType = 2;
        header.titleRes = R.string.zone_today;
        header.colorRes = R.color.color_accent;
        return header;
    }

    @Override
    public final void unregisterBus() {
        this.eventBus.unregister(this);
    }

    @Override
    public final void openConversationCard(Conversation conversation) {
        Activity host;
        Intent intent;
        // Type 1 opens the friend card; any other type opens the group card.
        if (conversation.getType() == 1) {
            host = this.activity;
            String id = conversation.getId();
            int code = FriendCardActivity.REQUEST_CODE;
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

    public ConversationListPresenter(AvatarGridView gridView, ConversationStore store, ConversationRepository repository, VideoRepository videos, PokeRepository pokes, StatusResultCallback backend, UserApiProvider users, EventBus bus, InAppNotifications inAppNotifications, SyncHelper helper, Jobs jobQueue, AnalyticsTracker tracker) {
        // The handler is bound to the main looper, so posted runnables run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.conversationUpdates = new SetSubject<>();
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
    }

    @Override
    public final void onStart() {
        // A new container each start, because onStop clears the old one. onResume adds to this
        // instance, so it relies on onStart having run first.
        this.disposables = new CompositeDisposable();
        AppLog.debug("OnStart");
        InAppNotifications inAppNotifications = this.notifications;
        Executor executor = inAppNotifications.executors.executor;
        NotificationStore store = inAppNotifications.store;
        Objects.requireNonNull(store);
        // The notification store task runs on the notifications executor, not on the calling
        // thread.
        executor.execute(new StoreRunnable(store, 5));
        CompositeDisposable disposables = this.disposables;
        Single<AppSettings> appSettings = ((BackendApi) this.backendApi.api).getAppSettings();
        ParameterChecks.checkExpressionValue(appSettings, "api.appSettings");
        Observable settings = appSettings.toObservable();
        Observable userSettings = ((UserApi) this.userApi.api).getUserSettings().toObservable();
        SettingsZipper zipper = SettingsZipper.INSTANCE;
        Objects.requireNonNull(settings);
        Objects.requireNonNull(userSettings, "other is null");
        // zip pairs the app-settings and user-settings results in order and emits only when both
        // have emitted. An error from either goes to onError.
        Observable zipped = Observable.zip(settings, userSettings, zipper).subscribeOn(Schedulers.IO);
        GridConsumer onNext = new GridConsumer(this, 0);
        GridErrorConsumer onError = new GridErrorConsumer(this, 0);
        CallbackObserver observer = new CallbackObserver<>(onNext, onError);
        zipped.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void onResume() {
        AppLog.debug("OnResume");
        CompositeDisposable disposables = this.disposables;
        Disposable[] subscriptions = new Disposable[2];
        Observable conversations = this.conversationRepository.getConversations();
        EventSubject events = this.analyticsTracker.events;
        StatusMapper statusMapper = StatusMapper.INSTANCE;
        Objects.requireNonNull(events);
        MapObservable status = new MapObservable<>(events, statusMapper);
        GridSwitchFunction switchFunction = new GridSwitchFunction(this, 0);
        Objects.requireNonNull(conversations);
        int bufferSize = Buffers.DEFAULT_SIZE;
        ArgumentChecks.verifyPositive(bufferSize, "bufferSize");
        Observable switched;
        // A known single value is mapped directly instead of switching on the source
        if (conversations instanceof ScalarSource) {
            Object value = ((ScalarSource) conversations).get();
            // A null scalar completes empty without calling switchFunction.
            switched = value == null ? EmptyObservable.INSTANCE : new ScalarMappers.MappedObservable<>(value, switchFunction);
        } else {
            // Switch mapping drops the work for the previous conversation list once a newer one
            // arrives.
            switched = new SwitchMapObservable<>(conversations, switchFunction, bufferSize);
        }
        GridMapFunction mapFunction = new GridMapFunction(this, 0);
        MapObservable mapped = new MapObservable<>(switched, mapFunction);
        GridCallback gridCallback = new GridCallback(this);
        MapObservable filtered = new MapObservable<>(mapped, gridCallback);
        int i = 1;
        GridItemsFunction itemsFunction = new GridItemsFunction(this, 1);
        // combineLatest emits only after both the grid items and the status stream have emitted
        // once, then on every change of either.
        Observable combined = Observable.combineLatest(new MapObservable<>(filtered, itemsFunction), status, new GridCombiner(this));
        Scheduler io = Schedulers.IO;
        // Built on IO and delivered on the main thread, where the view is updated.
        Observable scheduled = combined.subscribeOn(io).observeOn(AndroidSchedulers.mainThread());
        ValueConsumer valueConsumer = new ValueConsumer(this, 0);
        FunctionConstants.ErrorConsumer errorConsumer = FunctionConstants.ERROR_CONSUMER;
        FunctionConstants.EmptyAction emptyAction = FunctionConstants.EMPTY_ACTION;
        CallbackObserver observer = new CallbackObserver<>(valueConsumer, errorConsumer);
        scheduled.subscribe(observer);
        subscriptions[0] = observer;
        Observable notificationChanges = this.notifications.store.observeAll();
        NotificationMapper notificationMapper = NotificationMapper.INSTANCE;
        Objects.requireNonNull(notificationChanges);
        MapObservable counts = new MapObservable<>(notificationChanges, notificationMapper);
        NotificationConsumer notificationConsumer = new NotificationConsumer(this, 0);
        FunctionConstants.EmptyConsumer emptyConsumer = FunctionConstants.EMPTY_CONSUMER;
        subscriptions[1] = new DoOnEachObservable<>(counts, notificationConsumer, emptyConsumer, emptyAction).subscribeOn(io).subscribe();
        // Both subscriptions are added so that onStop clears them with the rest.
        disposables.addAll(subscriptions);
        CompositeDisposable updateDisposables = this.disposables;
        SubscribeOnObservable updates = this.conversationUpdates.subscribeOn(io);
        DisposeAction disposeAction = new DisposeAction(this, 0);
        FunctionConstants.EmptyConsumer onSubscribe = FunctionConstants.EMPTY_CONSUMER;
        TerminateAction terminateAction = new TerminateAction(this, 0);
        FunctionConstants.ActionConsumer onError = new FunctionConstants.ActionConsumer<>(terminateAction);
        FunctionConstants.EmptyAction afterTerminate = FunctionConstants.EMPTY_ACTION;
        GridConsumer gridConsumer = new GridConsumer(this, 1);
        CallbackObserver updateObserver = new CallbackObserver<>(gridConsumer, errorConsumer);
        Objects.requireNonNull(updateObserver, "observer is null");
        try {
            DoOnEachObservable.DoOnEachObserver eachObserver = new DoOnEachObservable.DoOnEachObserver<>(updateObserver, emptyConsumer, onError, terminateAction, afterTerminate);
            Objects.requireNonNull(eachObserver, "observer is null");
            try {
                // disposeAction runs when the chain is disposed. terminateAction runs on error and
                // on completion.
                updates.subscribe(new DoOnLifecycleObserver<>(eachObserver, onSubscribe, disposeAction));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                // Non-fatal subscribe failures are reported to RxJavaPlugins and rethrown as a
                // NullPointerException carrying the cause.
                RxJavaPlugins.onError(th);
                NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                nullPointerException.initCause(th);
                throw nullPointerException;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            RxJavaPlugins.onError(th);
            NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
        // Only the inner observer is tracked; disposing it tears down the wrapping observers too.
        updateDisposables.add(updateObserver);
        this.handler.post(new PresenterRunnable(this, 2));
        TagRegistry registry = TagStore.instance;
        registry.refresh();
        // A missing tag entry is treated as an empty list.
        List list = (List) registry.tags.get("login_sync_tag");
        if (list == null) {
            list = Collections.emptyList();
        }
        // The expression is 0 only when the list is empty, since i is 1. For example, no entries
        // gives 0 and attaches the listener; two entries gives 1 and skips it.
        if ((list.isEmpty() || list.size() <= 0 ? 0 : i) == 0) {
            ((JobHolder) this.jobs.work(9)).future.addListener(SyncCompletionListener.INSTANCE, Executors.newSingleThreadExecutor());
        }
        ((JobHolder) this.jobs.work(10)).liveState.observe(this.view, new MultiCallback(this, 0));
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
        Jobs jobQueue = this.jobs;
        // Chain of three workers, all tagged "data_sync". Only the first carries the queue's
        // constraints.
        JobRequest request = new JobRequest.Builder(jobQueue.workerClass(5)).addTag("data_sync").setConstraints(jobQueue.constraints()).build();
        JobRequest request2 = new JobRequest.Builder(jobQueue.workerClass(2)).addTag("data_sync").build();
        JobRequest request3 = new JobRequest.Builder(jobQueue.workerClass(3)).addTag("data_sync").build();
        JobQueue queue = JobQueue.getInstance(jobQueue.context);
        Objects.requireNonNull(queue);
        QueueCleanup cleanup = new QueueCleanup(queue);
        ((JobExecutor) queue.executor).execute(cleanup);
        JobQueue queue2 = JobQueue.getInstance(jobQueue.context);
        Objects.requireNonNull(queue2);
        // Workers run in sequence: 5, then 2, then 3.
        queue2.beginWith(Collections.singletonList(request)).then(request2).then(request3).enqueue();
    }
}
