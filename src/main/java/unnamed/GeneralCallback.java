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

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;

/**
 * One class serves several callback interfaces. payload and extra are cast to different types in
 * each entry point, so they must match the interface the instance is used through.
 */
public final class GeneralCallback implements Function, ActionDialog.ActionListener, SingleOnSubscribe {
    public final int type;
    public final Object payload;
    public final Object extra;

    /**
     * Saves and then syncs a conversation.
     */
    @Override
    public final Object apply(Object data) {
        ConversationRepository repository = (ConversationRepository) this.payload;
        String id = (String) this.extra;
        RemoteConversation conversation = (RemoteConversation) data;
        Objects.requireNonNull(repository);
        Completable update = repository.saveConversation(conversation, ConversationType.fromWireValue(conversation.type));
        Completable sync = repository.syncConversation(id);
        // Both operations are created before pairing, in save-then-sync order.
        return update.andThen(sync);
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
        CompositeDisposable compositeDisposable = chatListState.disposables;
        UserApiClient apiHolder = chatListState.apiHolder;
        Objects.requireNonNull(apiHolder);
        VideoReportJson report = new VideoReportJson("Android", version, infoHash);
        Single videoInfoHash = ((UserApi) apiHolder.api).getVideoInfoHash(report).subscribeOn(Schedulers.io());
        ChatListStateAction action = new ChatListStateAction(chatListState, 1);
        // Registering the subscription lets the chat list state dispose it along with its other
        // subscriptions.
        compositeDisposable.add(videoInfoHash.subscribe(action));
        // The dialog closes right after the request is queued, without waiting for the response.
        dialog.dismiss();
    }

    public GeneralCallback(Object obj, Object obj2, int i) {
        this.type = i;
        this.payload = obj;
        this.extra = obj2;
    }

    @Override
    public final void subscribe(SingleEmitter completer) {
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
                completer.onSuccess(resolved);
            }
        } catch (IOException e) {
            Timber.e(e, "error in resolveAddress(" + latitude + "," + longitude + ")");
        }
    }
}
