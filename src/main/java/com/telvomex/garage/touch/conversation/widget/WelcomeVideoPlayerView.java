/*
 * Shows a welcome video with a flippable map side, keeping the aspect behaviour of AspectLayout.
 * The constructor inflates the layout and binds the flipper, map and player children into one
 * binding, failing fast if any is missing. setContent() hands media sources to the player wrapper
 * and installs the flip listeners. setPageState() shows or hides the location side and resolves
 * the location off the main thread. showLoadingLocation() and clearLoadingLocation() start and
 * stop the cycling loading text through the wrapper's handler and stored runnable.
 */
package com.telvomex.garage.touch.conversation.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.common.ui.AspectLayout;
import com.telvomex.garage.touch.videoplayer.map.LiteMapView;
import com.telvomex.garage.touch.videoplayer.view.WelcomeVideoPlayerWrapperView;
import com.telvomex.garage.touch.widget.FlipLayout;
import com.google.android.gms.maps.model.LatLng;

import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.upstream.DataSource;
import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.DelegatingHandler;
import unnamed.GeneralCallback;
import unnamed.LoadingTextRunnable;
import unnamed.LocationHolder;
import unnamed.PageState;
import unnamed.PointerEventDispatcher;
import unnamed.TaggedCallbacks;
import unnamed.ValueConsumer;

public class WelcomeVideoPlayerView extends AspectLayout {
    public static final int INITIAL_VALUE;
    /**
     * Null means no location; setPageState() then shows the map placeholder.
     */
    public PageState pageState;
    public PointerEventDispatcher binding;
    public WelcomeVideoPlayerWrapperView wrapperView;
    /**
     * The flip listeners are created once, and setContent() installs the same instances on every
     * call.
     */
    public final DelegatingHandler flipListener = new DelegatingHandler(this, 5);
    public final TaggedCallbacks flipTouchListener = new TaggedCallbacks(this, 5);

    public WelcomeVideoPlayerView(Context context, AttributeSet attrs) {
        super(context);
        // Inflated without attaching and then added explicitly, so root is the inflated view
        // itself rather than this layout.
        View root = LayoutInflater.from(context).inflate(R.layout.video_player_view, this, false);
        addView(root);

        // id always holds the child being looked up, so when a lookup fails the message names that
        // view. For example, a missing map view leaves id at R.id.map.
        int id = R.id.flipper;

        FlipLayout flipper = (FlipLayout) ViewBindings.findChildViewById(root, id);
        if (flipper != null) {
            id = R.id.map;

            LiteMapView mapView = (LiteMapView) ViewBindings.findChildViewById(root, id);
            if (mapView != null) {
                id = R.id.player;

                WelcomeVideoPlayerWrapperView playerView = (WelcomeVideoPlayerWrapperView) ViewBindings.findChildViewById(root, id);
                if (playerView != null) {
                    this.binding = new PointerEventDispatcher((AspectLayout) root, flipper, mapView, playerView);
                    this.wrapperView = this.binding.playerView;
                    // Returning here skips the exception that reports a missing child.
                    return;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clears the author text, hides the map icon and shows the no-location map state until
     * setPageState() supplies a location.
     */
    public final void setContent(DataSource.Factory dataSourceFactory, Uri uri, Picasso imageLoader, Uri previewImageUrl) {
        WelcomeVideoPlayerWrapperView wrapperView = this.wrapperView;
        wrapperView.dataSourceFactory = dataSourceFactory;
        wrapperView.videoUri = uri;
        wrapperView.previewUri = previewImageUrl;
        wrapperView.requestManager = imageLoader;
        wrapperView.authorText = null;
        wrapperView.mapIcon.setVisibility(View.GONE);
        binding.mapView.showNoLocation();
        binding.flipLayout.setOnFlipTouchListener(this.flipTouchListener);
        binding.flipLayout.setOnFlipListener(this.flipListener);
    }

    public final void setPageState(PageState pageStateParam) {
        this.pageState = pageStateParam;
        // A null state shows the map placeholder and hides the map icon.
        if (this.pageState == null) {
            binding.mapView.showPlaceholder();
            this.wrapperView.mapIcon.setVisibility(View.GONE);
            return;
        }
        this.wrapperView.mapIcon.setVisibility(View.VISIBLE);
        LiteMapView liteMapView = binding.mapView;
        // loadMap() is called only while the map has no GoogleMap instance or has not finished
        // loading.
        if (!(liteMapView.googleMap != null && liteMapView.mapLoaded)) {
            liteMapView.loadMap(this.pageState.getLatitude(), this.pageState.getLongitude());
        }
        // The location holder and the context feed the background lookup built below.
        LocationHolder target = new LocationHolder(new LatLng(this.pageState.getLatitude(), this.pageState.getLongitude()));

        Context context = this.wrapperView.getContext();

        // The lookup runs on the IO scheduler and the result reaches ValueConsumer on the main
        // thread. Errors are dropped.
        Single.create(new GeneralCallback(target, context, 3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValueConsumer(this, 2), error -> { });
    }

    public final void clearLoadingLocation() {
        WelcomeVideoPlayerWrapperView wrapperView = this.wrapperView;
        // The pending text runnable is removed first so it stops updating the label before the
        // label is cleared and hidden.
        if (wrapperView.listener != null) {
            wrapperView.handler.removeCallbacks(wrapperView.listener);
        }
        wrapperView.loadingLocation.setText("");
        wrapperView.loadingLocation.clearAnimation();
        wrapperView.loadingLocation.setVisibility(View.GONE);
    }

    public final void showLoadingLocation() {
        WelcomeVideoPlayerWrapperView wrapperView = this.wrapperView;
        String first = wrapperView.getContext().getString(R.string.location_loading_1);
        String second = wrapperView.getContext().getString(R.string.location_loading_2);
        String third = wrapperView.getContext().getString(R.string.location_loading_3);
        // The label starts transparent and fades in while the runnable cycles through the three
        // loading strings.
        wrapperView.loadingLocation.setAlpha(0.0f);
        wrapperView.loadingLocation.setVisibility(View.VISIBLE);
        wrapperView.loadingLocation.animate().alpha(1.0f);
        // The runnable is stored in the wrapper so clearLoadingLocation() can remove it from the
        // same handler.
        wrapperView.listener = new LoadingTextRunnable(wrapperView, first, second, third);
        wrapperView.handler.post(wrapperView.listener);
    }

    static {
        // The static initializer sets INITIAL_VALUE to 0.
        int i=0;
        INITIAL_VALUE = i;
    }
}
