package unnamed;

import android.app.Activity;

import androidx.work.ListenableWorker;

import com.android.billingclient.api.SkuDetails;
import com.telvomex.garage.touch.card.friend.FriendCardActivity;
import com.telvomex.garage.touch.profile.ProfileActivity;
import com.telvomex.garage.touch.remote.json.BlockJson;
import com.telvomex.garage.touch.remote.json.DeviceJson;
import com.telvomex.garage.touch.remote.json.SubscriptionDetailsJson;
import com.telvomex.garage.touch.sync.workers.CheckSubscriptionStatusWorker;
import com.telvomex.garage.touch.videoplayer.map.LiteMapView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.DurationFieldType;
import org.joda.time.base.BaseDateTime;
import org.joda.time.chrono.ISOChronology;

/**
 * One callback object whose behaviour is chosen by kind. The payload must be the type that kind's
 * branch casts it to, or the cast throws ClassCastException.
 */
public final class DispatchingCallback2 implements ValueMapper, ActionDialog.OnActionListener, ValueFilter, MapController.LoadCallback {
    public final int kind;
    public final Object payload;

    public DispatchingCallback2(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kinds 6, 7, 10 and 11 have their own branches, and every other kind is treated as an HTTP
     * transport request. Any throwable, checked or not, is rethrown unchanged through sneakyThrow.
     */
    @Override
    public final Object map(Object obj) throws IOException {
        try {
            Boolean valueOf;
            boolean yesNo;
            switch (kind) {
                case 6:
                    ContactFilterRule model = (ContactFilterRule) payload;
                    RawContact contact = (RawContact) obj;
                    MemberStore members = MemberStore.getInstance(contact);
                    // A null action throws NullPointerException, because switching on a String
                    // calls hashCode. An unknown action yields TRUE.
                    switch (model.getAction()) {
                        case "active":
                            // True when the contact is not ACTIVE, or when its members do not
                            // match the rule's subject.
                            yesNo = contact.getState() != RawContact.State.ACTIVE || !members.matches(model.getSubject());
                            valueOf = Boolean.valueOf(yesNo);
                            break;
                        case "block":
                            // True unless the contact is already blocked or waiting to be blocked.
                            yesNo = contact.getState() != RawContact.State.TOBEBLOCKED && contact.getState() != RawContact.State.BLOCKED;
                            valueOf = Boolean.valueOf(yesNo);
                            break;
                        case "unblock":
                            yesNo = contact.getState() != RawContact.State.ACTIVE;
                            valueOf = Boolean.valueOf(yesNo);
                            break;
                        default:
                            valueOf = Boolean.TRUE;
                            break;
                    }
                    return ResultSource.of(valueOf);
                case 7:
                    BillingPurchasePresenter presenter = (BillingPurchasePresenter) payload;
                    EventStream stream = (EventStream) obj;
                    Objects.requireNonNull(presenter);
                    if ((long) 1 + 4 > 2147483647L) {
                        throw new IllegalArgumentException("Integer overflow");
                    }
                    RetryCondition condition = new RetryCondition();
                    CompletionAction action = CompletionAction.NONE;
                    Objects.requireNonNull(stream);
                    return EventStream.withRetry(stream, condition, action).map(ResultMapper.DEFAULT);
                case 10:
                    DeviceRepository deviceRepository = (DeviceRepository) payload;
                    DeviceJson device = (DeviceJson) obj;
                    Objects.requireNonNull(deviceRepository);
                    return new DeviceInfo(device.token, device.createdAt, device.platform, device.name);
                case 11:
                    CheckSubscriptionStatusWorker worker = (CheckSubscriptionStatusWorker) payload;
                    SubscriptionDetailsJson subscriptionDetails = (SubscriptionDetailsJson) obj;
                    ParameterChecks.checkParameterNotNull(worker, "this$0");
                    // A null accountType throws here. Any account type other than "premium" is
                    // saved as NO_PURCHASE.
                    if (subscriptionDetails.accountType.equals("premium")) {
                        Boolean bool = subscriptionDetails.inGracePeriod;
                        // The grace period is checked before renewal, so a premium account in
                        // grace is saved as GRACE_PERIOD even if it does not auto-renew.
                        ParameterChecks.checkNotNull(bool);
                        if (bool.booleanValue()) {
                            worker.subscriptionPreferences.saveStatus(SubscriptionStatus.GRACE_PERIOD).execute();
                            return SingleResult.of(new ListenableWorker.Result.c());
                        }
                        Boolean bool2 = subscriptionDetails.autoRenewable;
                        ParameterChecks.checkNotNull(bool2);
                        if (!bool2.booleanValue()) {
                            BaseDateTime baseDateTime = subscriptionDetails.expiryDate;
                            ParameterChecks.checkNotNull(baseDateTime);
                            BaseDateTime time = new DateTime();
                            Days days = Days.m;
                            DurationFieldType fieldType = DurationFieldType.s;
                            TimeSource.Provider provider = TimeSource.PROVIDER;
                            CalendarSystem chronology = baseDateTime.getChronology();
                            // A non-renewing subscription that expires within a week counts as cancelled
                            if (Days.days(fieldType.getField(chronology == null ? ISOChronology.T() : chronology)
                                    .i(time.p(), baseDateTime.p())).i() <= 7) {
                                worker.subscriptionPreferences.saveStatus(SubscriptionStatus.CANCELLED).execute();
                                return SingleResult.of(new ListenableWorker.Result.c());
                            }
                        }
                        // Reached by premium accounts that auto-renew, and by non-renewing
                        // accounts with more than 7 days left. Every path reports a successful
                        // worker result.
                        worker.subscriptionPreferences.saveStatus(SubscriptionStatus.PURCHASE_COMPLETED).execute();
                        return SingleResult.of(new ListenableWorker.Result.c());
                    }
                    worker.subscriptionPreferences.saveStatus(SubscriptionStatus.NO_PURCHASE).execute();
                    return SingleResult.of(new ListenableWorker.Result.c());
                default:
                    HttpTransportBackend backend = (HttpTransportBackend) payload;
                    HttpTransportBackend.Request request = (HttpTransportBackend.Request) obj;
                    Objects.requireNonNull(backend);
                    TransportLog.info("Making request to: %s", request.url);
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds. The read timeout comes from the
                    // backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed here. Instead, 301, 302 and 307 are returned
                    // below together with the Location URL.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.6"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // The body is gzip-compressed while it is written, which matches the
                    // Content-Encoding header set above.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream compressed = new GZIPOutputStream(outputStream)) {
                        backend.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(compressed)));
                    } catch (ConnectException | UnknownHostException e) {
                        TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new HttpTransportBackend.Response(500, null, 0L);
                    } catch (EncodingFailureException | IOException e) {
                        TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new HttpTransportBackend.Response(400, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    TransportLog.info("Status Code: %d", responseCode);
                    TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        // If the Location header is missing, the URL constructor throws, and that
                        // exception is rethrown from map.
                        String headerField = connection.getHeaderField("Location");
                        return new HttpTransportBackend.Response(responseCode, new URL(headerField), 0L);
                    } else if (responseCode != 200) {
                        return new HttpTransportBackend.Response(responseCode, null, 0L);
                    } else {
                        // The body is decompressed only when the server reports gzip. The wait
                        // time is read only from a 200 response.
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream inputStream2 = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            long waitTime = ((ServerResponse) ResponseParser.parse(
                                    new BufferedReader(new InputStreamReader(inputStream2)))).waitTime;
                            return new HttpTransportBackend.Response(responseCode, null, waitTime);
                        }
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds exactly one task per entry. Entries with no pending block change get a task that is
     * already completed. An unblock stores its local unblock time before the request is issued.
     */
    public final void addBlockAction(Object obj, Object obj2) {
        ConversationSync sync = (ConversationSync) payload;
        ArrayList actionList = (ArrayList) obj;
        ConversationEntry person = (ConversationEntry) obj2;
        Objects.requireNonNull(sync);
        BlockJson blockJson = null;
        if (person.blockState == BlockState.TOBEBLOCKED) {
            blockJson = new BlockJson(true);
        } else if (person.blockState == BlockState.TOBEUNBLOCKED) {
            blockJson = new BlockJson(false);
            sync.conversationStore.setUnblockedAt(new DateTime(), person.conversationId);
        }
        if (blockJson == null) {
            actionList.add(CompletedTask.INSTANCE);
            return;
        }
        SingleResult requestBlockAction = sync.api.blockConversation(person.conversationId, blockJson);
        DispatchingCallback1 handler = new DispatchingCallback1(sync, 7);
        Objects.requireNonNull(requestBlockAction);
        actionList.add(new SingleTaskAdapter<>(requestBlockAction, handler));
    }

    /**
     * Kind 1 keeps summaries whose user id differs from the store's id, ignoring case. Kind 4
     * matches the payload's identifier, ignoring case. Any other kind checks the formatted key
     * against the selected keys.
     */
    @Override
    public final boolean apply(Object member) {
        Boolean bool;
        switch (kind) {
            case 1:
                ConversationMapper mapper = (ConversationMapper) payload;
                ContactSummary summary = (ContactSummary) member;
                Objects.requireNonNull(mapper);
                if (!summary.getUserId().equalsIgnoreCase(mapper.store.id())) {
                    bool = true;
                } else {
                    bool = false;
                }
                return bool.booleanValue();
            case 4:
                IdentifiableItem item = (IdentifiableItem) payload;
                return ((IdentifiableItem) member).getIdentifier().equalsIgnoreCase(item.getIdentifier());
            default:
                ItemSelection selection = (ItemSelection) payload;
                SelectableItem that = (SelectableItem) member;
                SelectionDefaults defaults = ItemSelection.DEFAULTS;
                Objects.requireNonNull(selection);
                // The key is formatted before the lookup so it matches the form stored in
                // selectedKeys.
                String key = KeyFormatter.format(that.getKey());
                return selection.selectedKeys.contains(key);
        }
    }

    /**
     * Kind 2 reloads the friend card, or reports it missing. Kind 3 closes the dialog and then the
     * activity. Any other kind confirms the profile dialog.
     */
    @Override
    public final void onEvent(ActionDialog dialog) {
        switch (kind) {
            case 2:
                FriendCardViewModel viewModel = ((FriendCardActivity) this.payload).viewModel;
                if (viewModel.friend == null) {
                    ((FriendCardActivity) viewModel.view).onFriendMissing();
                } else {
                    DisposableGroup disposables = viewModel.disposables;
                    FriendCardLoadAction loadAction = new FriendCardLoadAction(viewModel, 0);
                    Task task = new ActionTask(loadAction).runOn(WorkerSchedulers.DEFAULT);
                    TaskScheduler mainScheduler = MainScheduler.get();
                    Task observed = new ObserveOnTask(task, mainScheduler).whenDone(new FriendCardLoadFinisher(viewModel, 0));
                    FriendCardView view = viewModel.view;
                    Objects.requireNonNull(view);
                    FriendCardErrorHandler onError = new FriendCardErrorHandler(view, 0);
                    FriendCardLoadSuccess onSuccess = new FriendCardLoadSuccess(viewModel, 0);
                    CallbackObserver observer = new CallbackObserver(onSuccess, onError);
                    observed.subscribe(observer);
                    // The observer is kept in the view model's disposables so the load can be
                    // disposed together with them.
                    disposables.add(observer);
                }
                return;
            case 3:
                Activity activity = (BaseConversationActivity) payload;
                int i = BaseConversationActivity.DEFAULT_POSITION;
                Objects.requireNonNull(activity);
                // The dialog is dismissed before the activity finishes.
                dialog.dismiss();
                activity.finish();
                return;
            default:
                ((ProfileActivity) this.payload).viewModel.onDialogConfirmed();
        }
    }

    public final void onSkuDetailsResult(List list) {
        SkuDetailsCallback callback = (SkuDetailsCallback) payload;
        // A null or empty list is reported as a billing failure with code 1. Otherwise only the
        // first SkuDetails is used.
        if (list == null || list.isEmpty()) {
            BillingFailure error = BillingFailure.fromCode(1);
            ((BillingGateway.SkuRequest) callback).onError(error);
            return;
        }
        SkuDetails details = (SkuDetails) list.get(0);
        ((BillingGateway.SkuRequest) callback).onSkuDetails(details);
    }

    public final void refreshMapState() {
        LiteMapView.MapLoadedListener mapLoadedListener;
        LiteMapView mapView = (LiteMapView) payload;
        // The flag is set before the listener runs, so the listener already sees the map as
        // loaded.
        mapView.mapLoaded = true;
        mapLoadedListener = mapView.mapLoadedListener;
        if (mapLoadedListener != null) {
            ((MapHost) ((DispatchingListener) mapLoadedListener).payload).onMapLoaded();
        }
        // When clicks are disabled, the load callback is cleared.
        mapView.googleMap.setLoadCallback(!mapView.clickableEnabled ? null : mapView.mapReadyCallback);
    }

    // Rethrows any throwable without the compiler's checked-exception enforcement
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
