package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.profile.SettingsListAdapter;
import com.telvomex.garage.touch.profile.settings.BaseSettingsActivity;
import com.telvomex.garage.touch.remote.apis.UserApi;
import com.telvomex.garage.touch.remote.json.VideoReportJson;

import java.util.Objects;

public final class SettingsPresenter implements SettingsContract {

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public SettingsView view;
    public FriendRepository model;
    public ApiHolder apiHolder;

    @Override public final void showSection(Section section) {
        ImmutableList items;
        switch (section.ordinal()) {
            case 1: {
                ((BaseSettingsActivity) view).showTitle(R.string.settings_help);
                ImmutableList.Holder holder = ImmutableList.HOLDER;
                ImmutableList.Builder builder = new ImmutableList.Builder<>();
                builder.add(new ResourceItem(R.string.settings_help_faq));
                builder.add(new ResourceItem(R.string.settings_help_contact));
                items = builder.build();
                break;
            }
            case 2: {
                ((BaseSettingsActivity) view).showTitle(R.string.settings_privacy_security);
                ImmutableList.Holder holder = ImmutableList.HOLDER;
                ImmutableList.Builder builder = new ImmutableList.Builder<>();
                builder.add(new ResourceItem(R.string.settings_privacy));
                builder.add(new ResourceItem(R.string.eula));
                builder.add(new ResourceItem(R.string.settings_blocked_contacts));
                items = builder.build();
                break;
            }
            case 0: {
                ((BaseSettingsActivity) view).showTitle(R.string.settings_account);
                ImmutableList.Holder holder = ImmutableList.HOLDER;
                CollectionChecks.checkNonNegative(4, "initialCapacity");
                Object[] elements = new Object[4];
                elements[0] = new ResourceItem(R.string.delete_account);
                items = ImmutableList.fromArray(elements, 1);
                break;
            }
            case 3: {
                ((BaseSettingsActivity) view).showTitle(R.string.about);
                ImmutableList.Holder holder = ImmutableList.HOLDER;
                ImmutableList.Builder builder = new ImmutableList.Builder<>();
                builder.add(new ResourceItem(R.string.settings_licenses));
                builder.add(new ResourceItem(R.string.settings_about));
                items = builder.build();
                break;
            }
            default:
                items = null;
                break;
        }
        SettingsListAdapter adapter = ((BaseSettingsActivity) view).settingsAdapter;
        Objects.requireNonNull(adapter);
        adapter.items = ImmutableList.copyOf(items);
    }

    @Override public final void reportVideo(String subject) {
        String platformSubject = StringHelper.concat("Android ", subject);
        ApiHolder apiHolder = this.apiHolder;
        Objects.requireNonNull(apiHolder);
        VideoReportJson json = new VideoReportJson("Android", platformSubject, null);
        ((UserApi) apiHolder.api).getVideoInfoHash(json)
                .runOn(Schedulers.BACKGROUND)
                .subscribe(new CallbackObserver2<>(new IndexedConsumer(this, 4), new ReportFailureHandler(platformSubject)));
    }

    @Override public final void loadSettings() {
        Single loaded = Flowable.from(model.getFriends())
                .first()
                .runOn(Schedulers.BACKGROUND);
        Scheduler scheduler = AndroidSchedulers.mainThread();
        SingleOnScheduler observed = new SingleOnScheduler<>(loaded, scheduler);
        IndexedFunction function = new IndexedFunction(this, 4);
        Single transformed = new SingleTransform<>(observed, function);
        IoScheduler.EmptyConsumer onSuccess = IoScheduler.EMPTY_CONSUMER;
        IoScheduler.ErrorConsumer onError = IoScheduler.ERROR_CONSUMER;
        transformed.subscribe(new CallbackObserver2<>(onSuccess, onError));
    }

    public SettingsPresenter(SettingsView view, FriendRepository model, ApiHolder apiHolder) {
        this.view = view;
        this.model = model;
        this.apiHolder = apiHolder;
    }
}
