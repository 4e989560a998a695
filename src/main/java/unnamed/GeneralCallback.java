package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.telvomex.garage.touch.remote.apis.UserApi;
import com.telvomex.garage.touch.remote.json.RemoteConversation;
import com.telvomex.garage.touch.remote.json.VideoReportJson;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * One class serves several callback interfaces. payload and extra are cast to different types in
 * each entry point, so they must match the interface the instance is used through.
 */
public final class GeneralCallback implements Listener, ActionDialog.ActionListener, Callback, EmitterSource {
    public final int type;
    public final Object payload;
    public final Object extra;

    /**
     * Type 0 binds query arguments to a compiled statement. Every other type saves and then syncs
     * a conversation.
     */
    @Override
    public final Object apply(Object data) {
        switch (this.type) {
            case 0:
                QueryDriver.Query query = (QueryDriver.Query) this.payload;
                Listener listener = (Listener) this.extra;
                SqlDatabase sqlDatabase = (SqlDatabase) data;
                SqlStatement result = sqlDatabase.compileStatement(query.sql);
                List<?> binding = query.args;
                int i2;
                // Bind indices are 1-based.
                for (int i = 0; i < binding.size(); i = i2) {
                    // i2 is the 1-based bind index for argument i, so the first argument binds at
                    // 1.
                    i2 = i + 1;
                    Object item = binding.get(i);
                    if (item == null) {
                        result.bindNull(i2);
                    } else if (item instanceof Long) {
                        result.bindLong(i2, (Long) item);
                    } else if (item instanceof Double) {
                        result.bindDouble(i2, (Double) item);
                    } else if (item instanceof String) {
                        result.bindString(i2, (String) item);
                    } else if (item instanceof byte[]) {
                        // Arguments of any other type are not bound at all.
                        result.bindBlob(i2, (byte[]) item);
                    }
                }
                return listener.apply(result);
            // Any type other than 0 lands here, so an unexpected type is treated as the
            // conversation case.
            default:
                ConversationRepository repository = (ConversationRepository) this.payload;
                String id = (String) this.extra;
                RemoteConversation conversation = (RemoteConversation) data;
                Objects.requireNonNull(repository);
                y10 update = repository.saveConversation(conversation, ConversationType.fromWireValue(conversation.type));
                y10 sync = repository.syncConversation(id);
                // Both operations are created before pairing, in save-then-sync order.
                return new CompletablePair(update, sync);
        }
    }

    @Override
    public final void onAction(ActionDialog dialog) {
        CardListener n = (CardListener) this.payload;
        VideoItem item = (VideoItem) this.extra;
        Objects.requireNonNull(n);
        String sdkInt = String.valueOf(Build.VERSION.SDK_INT);
        ChatListState chatListState = n.outer.chatListState;
        Objects.requireNonNull(chatListState);
        String version = "Android ".concat(sdkInt);
        String infoHash = item.getInfoHash();
        l40 compositeDisposable = chatListState.disposables;
        ApiHolder apiHolder = chatListState.apiHolder;
        Objects.requireNonNull(apiHolder);
        VideoReportJson report = new VideoReportJson("Android", version, infoHash);
        Flowable2 videoInfoHash = ((UserApi) apiHolder.api).getVideoInfoHash(report).subscribeOn(v03.c_3);
        ChatListStateAction action = new ChatListStateAction(chatListState, 1);
        ErrorHandler errorHandler = ErrorHandler.INSTANCE;
        CallbackObserver2 flowableSubscriber = new CallbackObserver2<>(action, errorHandler);
        videoInfoHash.subscribe(flowableSubscriber);
        // Registering the subscriber lets the chat list state dispose it along with its other
        // subscriptions.
        compositeDisposable.a(flowableSubscriber);
        // The dialog closes right after the request is queued, without waiting for the response.
        dialog.dismiss();
    }

    public GeneralCallback(Object obj, Object obj2, int i) {
        this.type = i;
        this.payload = obj;
        this.extra = obj2;
    }

    @Override
    public final void subscribe(Completer2 completer) {
        LocationHolder holder = (LocationHolder) this.payload;
        Context applicationContext = (Context) this.extra;
        Objects.requireNonNull(holder);
        Geocoder geocoder = new Geocoder(applicationContext, Locale.getDefault());
        LatLng latLng = holder.latLng;
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (!addresses.isEmpty()) {
                Address address = addresses.get(0);
                String countryName = address.getCountryName();
                String subAdminArea = address.getSubAdminArea();
                String locality = address.getLocality();
                StringBuilder builder = new StringBuilder();
                if (subAdminArea != null) {
                    builder.append(subAdminArea).append(", ");
                } else if (locality != null) {
                    builder.append(locality).append(", ");
                }
                if (countryName != null) {
                    builder.append(countryName);
                }
                // Example: "Area" and "Country" give "Area, Country". With no country the result
                // is "Area, ". With all three null it is an empty string.
                String resolved = builder.toString();
                ((s63.a) completer).b(resolved);
            }
        } catch (IOException e) {
            Logger2.logError(e, "error in resolveAddress(" + latitude + "," + longitude + ")");
        }
    }
}
