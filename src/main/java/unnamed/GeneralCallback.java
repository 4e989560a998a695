package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.telvomex.garage.touch.remote.json.RemoteConversation;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Function;
import timber.log.Timber;

/**
 * One class serves several callback interfaces. payload and extra are cast to different types in
 * each entry point, so they must match the interface the instance is used through.
 * R8 had merged two more branches here that nothing constructs, and they are not kept: Room's
 * statement-binding lambda (type 0), whose statement class is package-private in Room, and a
 * video-report dialog action, whose CardListener, ActionDialog and ChatListStateAction exist
 * nowhere in this program (ChatListState.reportVideo does that report).
 */
public final class GeneralCallback implements Function, SingleOnSubscribe {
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
            } else {
                completer.onSuccess("");
            }
        } catch (IOException e) {
            Timber.e(e, "error in resolveAddress(" + latitude + "," + longitude + ")");
            completer.onError(e);
        }
    }
}
