package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.videoplayer.map.LiteMapView;
import com.telvomex.garage.touch.widget.FlipLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * A message row with a flip layout whose back shows where the message was recorded: the lite map
 * (R.id.map) and the place name looked up for it.
 */
public abstract class LocationItemViewHolder extends ConversationItemHolder<Object> {
    public final View itemRoot;
    public final LiteMapView mapView;
    public FlipLayout flipLayout;
    public Object boundItem;
    /** The adapter's handler of this row's player events. */
    public ConversationListAdapter.ItemEventHandler itemListener;
    /** The row is the playing one. */
    public boolean isActive;
    /** The row has flipped to its map and keeps it until hidden or unbound. */
    public boolean isShowingMap;
    /**
     * The row shows its back (the map): when a change moves it to path point 2 the item animator
     * starts it from point 1.
     */
    public boolean flipOnChange;
    /** The running place-name lookup. */
    public Disposable locationObserver;
    public PageState location;

    public LocationItemViewHolder(View itemView) {
        super(itemView);
        itemRoot = itemView;
        mapView = itemView.findViewById(R.id.map);
    }

    /**
     * The flip layout shows face: face 0 stops the map's animation, face 1 plays the location
     * animation; the screen hears of the new face.
     */
    public final void onFaceChanged(int face) {
        flipOnChange = face == 1;
        if (face == 0) {
            mapView.clearAnimation();
        } else if (face == 1 && location != null) {
            mapView.showLocation(location.getLatitude(), location.getLongitude());
        }
        if (listener != null) {
            ((ConversationListAdapter) listener).onFlipFaceChanged(face);
        }
    }

    /** Loads the map of the bound location, unless it is loaded already. */
    public final void prepareMap() {
        if (location != null && !(mapView.googleMap != null && mapView.mapLoaded)) {
            mapView.loadMap(location.getLatitude(), location.getLongitude());
        }
    }

    /** Shows location on the back: the map, and the place name once it is looked up. */
    public final void showLocation(PageState location) {
        this.location = location;
        prepareMap();
        disposeLocationLookup();
        LocationHolder target = new LocationHolder(new LatLng(location.getLatitude(), location.getLongitude()));
        locationObserver = Single.create(new GeneralCallback(target, itemRoot.getContext().getApplicationContext(), 3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(name -> mapView.setLocationText((String) name), error -> mapView.setLocationText(""));
    }

    public final void disposeLocationLookup() {
        if (locationObserver != null) {
            locationObserver.dispose();
            locationObserver = null;
        }
    }

    /** Drops what the binding set up: the lookup and the map's state. */
    public final void releaseBinding() {
        disposeLocationLookup();
        location = null;
        mapView.clearAnimation();
        mapView.showNoLocation();
    }
}
