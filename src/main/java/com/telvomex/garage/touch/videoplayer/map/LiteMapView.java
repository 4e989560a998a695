/*
 * Small map preview that centres a Google map on one coordinate and plays a three-step reveal: the
 * map scales up, a marker drops in, then a location label slides up. loadMap must run first; it
 * creates the MapView and requests the map. onMapReady then stores the GoogleMap and moves the
 * camera to the saved coordinates, and showLocation does nothing until that has happened.
 * collapseMap and expandMap jump to the reveal's start and end states, and a placeholder text
 * slides in from above when there is no location. AnimationStateListener instances chain the steps
 * and track whether the placeholder is moving.
 */
package com.telvomex.garage.touch.videoplayer.map;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvomex.garage.nian.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import unnamed.DispatchingCallback;

public class LiteMapView extends ConstraintLayout implements OnMapReadyCallback {

  public MapView mapView;

  public ImageView markerImage;

  public FrameLayout locationContainer;

  public TextView locationText;

  public TextView placeholderText;

  public TextView attributionText;

  public ImageView googleLogo;

  public double latitude;
  public double longitude;

  public boolean clickableEnabled;

  public GoogleMap googleMap;

  public long zoomDuration;
  public long markerDuration;
  public long labelDuration;

  @Override
  public final void onMapReady(GoogleMap googleMap) {
    this.googleMap = googleMap;

    // Uses the coordinates saved by loadMap.
    LatLng googlePlex = new LatLng(latitude, longitude);
    googleMap.moveCamera(CameraUpdateFactory.newLatLng(googlePlex));

    // The preview offers no map toolbar.
    googleMap.getUiSettings().setMapToolbarEnabled(false);

    // Map type NONE shows no map; switch to NORMAL.
    if (googleMap.getMapType() == GoogleMap.MAP_TYPE_NONE) {
      googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    // Becomes true once the map has rendered; nothing in this class resets it.
    googleMap.setOnMapLoadedCallback(() -> mapLoaded = true);
  }

  public boolean mapLoaded;

  public interface MapLoadedListener {

  }

  public MapLoadedListener mapLoadedListener;

  public DispatchingCallback mapReadyCallback = new DispatchingCallback(this, 9);

  public LiteMapView(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(context, R.layout.lite_map_view, this);

    mapView = findViewById(R.id.map_view);
    locationContainer = findViewById(R.id.map_location_text);
    locationText = findViewById(R.id.map_location_text_view);
    placeholderText = findViewById(R.id.no_location_placeholder);
    markerImage = findViewById(R.id.map_marker);
    attributionText = findViewById(R.id.map_data_attribution);
    googleLogo = findViewById(R.id.google_logo);

    // Reads the first attribute of the LiteMapView styleable, defaulting to false; the array must
    // be recycled after reading.
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LiteMapView);
    clickableEnabled = a.getBoolean(0, false);
    a.recycle();
  }

  public final void showLocation(double latitude, double longitude) {
    if (googleMap == null) {
      return;
    }

    // Resets to the collapsed state first, so every reveal step animates from its offset: scale 1,
    // label pushed down, marker above the view.
    collapseMap();

    if (googleMap.getMapType() == GoogleMap.MAP_TYPE_NONE) {
      googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    // Uses the given coordinates; the latitude and longitude fields keep the values from loadMap.
    LatLng googlePlex = new LatLng(latitude, longitude);
    googleMap.moveCamera(CameraUpdateFactory.newLatLng(googlePlex));

    // Milliseconds for map zoom, marker drop and label slide, which run one after another for 1700
    // ms in total.
    zoomDuration = 680L;
    markerDuration = 408L;
    labelDuration = 612L;

    googleLogo.setVisibility(VISIBLE);
    attributionText.setVisibility(VISIBLE);

    // Zooms to 2x; zoomListener's end starts the marker drop, and markerListener's end starts the
    // label slide.
    mapView.animate().setDuration(zoomDuration).scaleX(2).scaleY(2).setListener(zoomListener);
  }

  public final void loadMap(double latitude, double longitude) {
    MapView view = mapView;
    // Creates the map view with strict-mode checks relaxed.
    StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
    StrictMode.setThreadPolicy(
        new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
    try {
      // Shows the Play Services prompt in the view when no map can be created.
      view.onCreate(null);
    } finally {
      StrictMode.setThreadPolicy(threadPolicy);
    }

    // Requests the map; the callback is queued until the map exists.
    mapView.getMapAsync(this);

    this.latitude = latitude;
    this.longitude = longitude;

    // The clickable attribute applies to both this layout and the map itself.
    setClickable(clickableEnabled);
    mapView.setClickable(clickableEnabled);
  }

  public final void expandMap() {
    // Jumps straight to the end state of the reveal with no animation.
    mapView.setScaleY(2);
    mapView.setScaleX(2);

    locationContainer.setTranslationY(0);

    markerImage.setVisibility(VISIBLE);
    markerImage.setTranslationY(0);

    googleLogo.setVisibility(VISIBLE);
    attributionText.setVisibility(VISIBLE);
  }

  public final void collapseMap() {
    // Start state of the reveal: the label sits one label height below its place, and the marker
    // and placeholder sit one view height above, hidden.
    locationContainer.setTranslationY(locationContainer.getHeight());

    mapView.setScaleX(1);
    mapView.setScaleY(1);

    markerImage.clearAnimation();
    markerImage.setVisibility(GONE);
    markerImage.setTranslationY(-getHeight());

    placeholderText.setTranslationY(-getHeight());
    placeholderText.clearAnimation();
    placeholderText.setVisibility(GONE);
  }

  @Override
  public final void clearAnimation() {
    super.clearAnimation();

    mapView.clearAnimation();
    placeholderText.clearAnimation();
    locationContainer.clearAnimation();
    markerImage.clearAnimation();
  }

  public void setLocationText(String location) {
    locationText.setText(location);
  }

  public void setMapLoadedListener(MapLoadedListener mapLoadedListener) {
    this.mapLoadedListener = mapLoadedListener;
  }

  public final void showPlaceholder() {
    // Ignored while the placeholder is still sliding, so repeated calls don't restart it.
    if (placeholderListener.animating) return;

    expandMap();

    placeholderText.setTranslationY(-getHeight());
    placeholderText.setVisibility(VISIBLE);

    // Slides down from one view height above into place over 500 ms; the property animator starts
    // by itself without start().
    placeholderText
            .animate()
            .setDuration(500)
            .translationY(0)
            .setListener(placeholderListener);

    googleLogo.setVisibility(GONE);
    attributionText.setVisibility(GONE);
  }

  public final void hidePlaceholder() {
    if (placeholderListener.animating) return;

    // Hidden at once, then placeholderListener's start callback shows it again for the 500 ms
    // slide up. Nothing hides it at the end, so it finishes visible but one view height above.
    placeholderText.setTranslationY(0);
    placeholderText.setVisibility(GONE);

    placeholderText
            .animate()
            .setDuration(500)
            .translationY(-getHeight())
            .setListener(placeholderListener);

    expandMap();
  }

  public final AnimationStateListener zoomListener =
          new AnimationStateListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
              // Marker appears only after the zoom finishes, then drops from above into place.
              LiteMapView.this.markerImage.setVisibility(VISIBLE);
              LiteMapView.this
                      .markerImage
                      .animate()
                      .setDuration(markerDuration)
                      .translationY(0)
                      .setListener(markerListener);
            }
          };

  public final AnimationStateListener markerListener =
          new AnimationStateListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
              LiteMapView.this.locationContainer
                      .animate()
                      .setDuration(labelDuration)
                      .translationY(0);
            }
          };

  public final AnimationStateListener placeholderListener =
          new AnimationStateListener() {
            @Override
            public void onAnimationStart(Animator animation) {
              // Calls super so animating becomes true, which is the flag showPlaceholder and
              // hidePlaceholder check.
              super.onAnimationStart(animation);
              LiteMapView.this.placeholderText.setVisibility(VISIBLE);
            }
          };

  /**
   * Tracks whether an animation is between its start and its end or cancel; subclasses hook the
   * steps of the reveal.
   */
  public static class AnimationStateListener implements Animator.AnimatorListener {
    public boolean animating;

    @Override
    public void onAnimationStart(Animator animation) {
      this.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      this.animating = false;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
      this.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
  }

  // 1 expands the map, 2 collapses it.
  public final void applyState(int mapState) {
    // Any other value leaves the view unchanged.
    switch (mapState) {
      case 1:
        {
          expandMap();
          break;
        }
      case 2:
        {
          collapseMap();
          break;
        }
    }
  }

  public final void showNoLocation() {
    // Shows the no-location text in place at once, without the slide, and hides the map
    // attribution.
    placeholderText.setVisibility(VISIBLE);
    placeholderText.setTranslationY(0);
    googleLogo.setVisibility(GONE);
    attributionText.setVisibility(GONE);
  }
}
