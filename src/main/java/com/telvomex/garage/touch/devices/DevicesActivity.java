/*
 * Shows the repository's devices in a vertical list. onCreate binds the layout and installs the
 * adapter. onResume subscribes to the repository's device stream, which is read on the io
 * scheduler and delivered on the main thread, and each emission replaces the adapter's items.
 * onPause disposes that subscription, so updates arrive only while the screen is resumed.
 */
package com.telvomex.garage.touch.devices;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;

import androidx.viewbinding.ViewBindings;

import com.google.common.collect.ImmutableList;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.Device;
import unnamed.DevicesBinding;
import unnamed.DevicesPresenter;
import unnamed.DevicesView;
import unnamed.LinkedAccount;
import unnamed.NetworkAwareActivity;
import unnamed.WindowInsetsHelper;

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
    RecyclerView devicesRecycler = (RecyclerView) ViewBindings.findChildViewById(root, R.id.devices_recycler);
    if (devicesRecycler != null) {
      missingId = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
      if (toolbar != null) {
        missingId = R.id.toolbar_title;
        if (ViewBindings.findChildViewById(root, R.id.toolbar_title) != null) {
          // The root is cast to LinearLayout, so the layout's root element must be one, or this
          // throws ClassCastException.
          LinearLayout layout = (LinearLayout) root;
          binding = new DevicesBinding(layout, devicesRecycler, toolbar);
          setContentView(layout);

          setSupportActionBar(binding.toolbar);
          if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
          }

          // The activity serves as both the context and the select listener.
          adapter = new ProfileListAdapter(this, this);
          binding.devicesRecycler.setAdapter(adapter);
          binding.devicesRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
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
    Flowable<List<Device>> devices = devicesPresenter.repository.getDevices()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    // Errors go to RxJava's default handler; nothing here shows them. Kept so onPause can dispose
    // it. Each resume replaces it with a new subscription.
    devicesPresenter.disposable = devices.subscribe(this::showDevices);
  }

  /** Each device is listed under its name; its token names it for remote logout. */
  public final void showDevices(List<Device> devices) {
    // Devices are copied into an immutable list in their input order, one entry per device.
    ImmutableList.Builder<LinkedAccount> accounts = ImmutableList.builder();
    for (Device device : devices) {
      accounts.add(new LinkedAccount(device.token, device.deviceName));
    }
    // Replaces the whole list and redraws every row; an empty list clears the screen.
    adapter.items = accounts.build();
    adapter.notifyDataSetChanged();
  }

  @Override public final void onPause() {
    super.onPause();
    // Assumes onResume ran first, since the disposable disposed here is the one that resume
    // stored.
    presenter.disposable.dispose();
  }
}
