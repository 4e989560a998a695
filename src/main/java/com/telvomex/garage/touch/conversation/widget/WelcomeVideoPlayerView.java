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

import java.util.Objects;

import unnamed.BackgroundSchedulers;
import unnamed.CallbackObserver2;
import unnamed.Completer;
import unnamed.DelegatingHandler;
import unnamed.ErrorHandling;
import unnamed.FunctionDefaults;
import unnamed.GeneralCallback;
import unnamed.ImageLoader;
import unnamed.LoadingTextRunnable;
import unnamed.LocationTarget;
import unnamed.MainSchedulers;
import unnamed.ObserveOnOperator;
import unnamed.PageState;
import unnamed.PlayerDataSource;
import unnamed.PointerEventDispatcher;
import unnamed.SubscribeOnObservable;
import unnamed.TaggedCallbacks;
import unnamed.TaskScheduler;
import unnamed.ValueConsumer;
import unnamed.ViewFinder;

/**
 * Hosts a flipper that holds a lite map and the video player wrapper. All three views must be in
 * the inflated layout, or construction throws.
 */
public class WelcomeVideoPlayerView extends AspectLayout {
    public static final int INITIAL_VALUE;
    public PageState pageState;
    public PointerEventDispatcher binding;
    public WelcomeVideoPlayerWrapperView wrapperView;
    public final DelegatingHandler flipListener = new DelegatingHandler(this, 5);
    public final TaggedCallbacks flipTouchListener = new TaggedCallbacks(this, 5);

    public WelcomeVideoPlayerView(Context context, AttributeSet attrs) {
        super(context);
        // The layout is inflated with attachToRoot false and then added by hand, so root becomes
        // this layout's only child.
        View root = LayoutInflater.from(context).inflate(R.layout.video_player_view, this, false);
        addView(root);

        // id is moved forward before each lookup. If a lookup fails, id still names the view that
        // was missing.
        int id = R.id.flipper;

        FlipLayout flipper = (FlipLayout) ViewFinder.find(root, id);
        if (flipper != null) {
            id = R.id.map;

            LiteMapView mapView = (LiteMapView) ViewFinder.find(root, id);
            if (mapView != null) {
                id = R.id.player;

                WelcomeVideoPlayerWrapperView playerView = (WelcomeVideoPlayerWrapperView) ViewFinder.find(root, id);
                if (playerView != null) {
                    this.binding = new PointerEventDispatcher((AspectLayout) root, flipper, mapView, playerView);
                    this.wrapperView = (WelcomeVideoPlayerWrapperView) this.binding.hitFilters;
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null. The exception message then
        // carries that view's resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Replaces the player's media and clears the author text. The map icon stays hidden and the
     * map shows no location until setPageState gets a non-null state.
     */
    public final void setContent(PlayerDataSource.Factory dataSourceFactory, Uri uri, ImageLoader imageLoader, Uri previewImageUrl) {
        WelcomeVideoPlayerWrapperView wrapperView = this.wrapperView;
        wrapperView.dataSourceFactory = dataSourceFactory;
        wrapperView.videoUri = uri;
        wrapperView.previewUri = previewImageUrl;
        wrapperView.requestManager = imageLoader;
        wrapperView.authorText = null;
        wrapperView.mapIcon.setVisibility(View.GONE);
        ((LiteMapView) binding.pointerState).showNoLocation();
        ((FlipLayout) binding.pointerInput).setOnFlipTouchListener(this.flipTouchListener);
        ((FlipLayout) binding.pointerInput).setOnFlipListener(this.flipListener);
    }

    /**
     * A null state shows the map placeholder and hides the icon. A non-null state shows the icon
     * and makes sure the map is loaded. It then resolves the location off the main thread.
     */
    public final void setPageState(PageState pageStateParam) {
        this.pageState = pageStateParam;
        if (this.pageState == null) {
            ((LiteMapView) binding.pointerState).showPlaceholder();
            this.wrapperView.mapIcon.setVisibility(View.GONE);
            return;
        }
        this.wrapperView.mapIcon.setVisibility(View.VISIBLE);
        LiteMapView liteMapView = (LiteMapView) binding.pointerState;
        // loadMap is skipped when a map exists and has already loaded, so repeated calls do not
        // reload it.
        if (!(liteMapView.googleMap != null && liteMapView.mapLoaded)) {
            liteMapView.loadMap(this.pageState.getLatitude(), this.pageState.getLongitude());
        }
        LocationTarget target = new LocationTarget(new LatLng(this.pageState.getLatitude(), this.pageState.getLongitude()));

        Context context = this.wrapperView.getContext();

        GeneralCallback callback = new GeneralCallback(target, context, 3);
        // The lookup runs on the IO scheduler and the result reaches onSuccess on the main thread.
        // Errors go to EMPTY_ACTION, which drops them.
        SubscribeOnObservable source = new Completer<>(callback).subscribeOn(BackgroundSchedulers.IO);
        TaskScheduler scheduler = MainSchedulers.mainThread();
        ValueConsumer onSuccess = new ValueConsumer(this, 2);
        FunctionDefaults.EmptyAction onError = FunctionDefaults.EMPTY_ACTION;
        CallbackObserver2 observer = new CallbackObserver2<>(onSuccess, onError);
        Objects.requireNonNull(observer, "observer is null");
        // Subscribes on the background scheduler and delivers the result on the main thread
        try {
            source.subscribeActual(new ObserveOnOperator.ObserveOnObserver<>(observer, scheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ErrorHandling.throwIfFatal(e);
            NullPointerException wrapped = new NullPointerException("subscribeActual failed");
            wrapped.initCause(e);
            throw wrapped;
        }
    }

    /**
     * The queued LoadingTextRunnable is removed before the label is cleared, so a pending run
     * cannot write to it afterwards.
     */
    public final void clearLoadingLocation() {
        WelcomeVideoPlayerWrapperView wrapperView = this.wrapperView;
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
        // The label fades in from alpha 0 to 1. The runnable gets the three loading strings in
        // order.
        wrapperView.loadingLocation.setAlpha(0.0f);
        wrapperView.loadingLocation.setVisibility(View.VISIBLE);
        wrapperView.loadingLocation.animate().alpha(1.0f);
        wrapperView.listener = new LoadingTextRunnable(wrapperView, first, second, third);
        wrapperView.handler.post(wrapperView.listener);
    }

    static {
        // INITIAL_VALUE is always 0.
        int i=0;
        INITIAL_VALUE = i;
    }
}
