package com.telvomex.garage.touch.devices;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;

import unnamed.AndroidSchedulers;
import unnamed.CallbackObserver;
import unnamed.DevicesBinding;
import unnamed.DevicesOnNextAction;
import unnamed.DevicesPresenter;
import unnamed.DevicesView;
import unnamed.Flowable;
import unnamed.NetworkAwareActivity;
import unnamed.RxFunctions;
import unnamed.Schedulers;
import unnamed.ViewFinder;
import unnamed.WindowInsetsHelper;

/**
 * Lists devices from the presenter's repository. The list is subscribed only while the screen is
 * resumed.
 */
public class DevicesActivity extends NetworkAwareActivity implements DevicesView,
    ProfileListAdapter.ProfileSelectListener {

  public ProfileListAdapter adapter;
  public DevicesBinding binding;

  public DevicesPresenter presenter;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WindowInsetsHelper.applyWindowInsets(this);

    View root = getLayoutInflater().inflate(R.layout.activity_devices, null, false);

    // Every required view is looked up in turn; the first missing one is reported below.
    int missingId = R.id.devices_recycler;
    RecyclerView devicesRecycler = (RecyclerView) ViewFinder.findChildViewById(root, R.id.devices_recycler);
    if (devicesRecycler != null) {
      missingId = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, R.id.toolbar);
      if (toolbar != null) {
        missingId = R.id.toolbar_title;
        if (ViewFinder.findChildViewById(root, R.id.toolbar_title) != null) {
          LinearLayout layout = (LinearLayout) root;
          binding = new DevicesBinding(layout, devicesRecycler, toolbar);
          setContentView(layout);

          setSupportActionBar(binding.toolbar);
          if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
          }

          // This activity is both the adapter's context and its selection listener.
          adapter = new ProfileListAdapter(this, this);
          binding.devicesRecycler.setAdapter(adapter);
          binding.devicesRecycler.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
          return;
        }
      }
    }
    String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override public final void onResume() {
    super.onResume();
    DevicesPresenter devicesPresenter = presenter;
    // Loaded on the IO scheduler and delivered on the main thread, so onNext can update views.
    Flowable devices = devicesPresenter.repository.getDevices()
        .subscribeOn(Schedulers.IO)
        .observeOn(AndroidSchedulers.mainThread());
    DevicesOnNextAction onNext = new DevicesOnNextAction(devicesPresenter, 3);
    // Errors go to the shared default consumer; nothing here shows them.
    RxFunctions.ErrorConsumer onError = RxFunctions.DEFAULT_ERROR;
    CallbackObserver observer = new CallbackObserver<>(onNext, onError);
    devices.subscribe(observer);
    // Kept so onPause can dispose it. Each resume replaces it with a new subscription.
    devicesPresenter.disposable = observer;
  }

  @Override public final void onPause() {
    super.onPause();
    // Stops updates while the screen is not in the foreground. onResume always runs first, so the
    // disposable is set.
    presenter.disposable.dispose();
  }
}
