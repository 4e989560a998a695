package unnamed;

import com.google.android.gms.maps.model.LatLng;

/** The position whose place name is looked up (reverse geocoding). */
public final class LocationHolder {
    public final LatLng latLng;

    public LocationHolder(LatLng latLng) {
        this.latLng = latLng;
    }
}
