package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.touch.devices.DevicesActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Kind 1: OK of the devices screen's remote-logout dialog. The device is signed out on the
 * backend, then the list is fetched again without it.
 */
public final class DeviceDialogListener implements MaterialDialog.SingleButtonCallback {
    public final DevicesActivity activity;
    public final LinkedAccount account;
    public final int kind;

    public DeviceDialogListener(Object activity, LinkedAccount account, int kind) {
        this.activity = (DevicesActivity) activity;
        this.account = account;
        this.kind = kind;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        DevicesPresenter presenter = activity.presenter;
        presenter.backendClient.remoteLogoutDevice(account.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> presenter.repository.refresh(), Timber::e);
    }
}
