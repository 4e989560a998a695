/*
 * Presenter for the settings screens. showSection sets the activity's title and fills its list
 * adapter with one section's entries, reportVideo sends a video report through the user API, and
 * loadSettings fetches blocked contacts for MultiRoleCallback. The view, repository and API client
 * come in through the constructor, and the view is cast to BaseSettingsActivity, so it must be
 * one.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.profile.SettingsListAdapter;
import com.telvomex.garage.touch.profile.settings.BaseSettingsActivity;
import com.telvomex.garage.touch.remote.apis.UserApi;
import com.telvomex.garage.touch.remote.json.VideoReportJson;

import com.google.common.collect.ImmutableList;

import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;

public final class SettingsPresenter implements SettingsContract {

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public SettingsView view;
    public FriendRepository model;
    public UserApiClient apiHolder;

    /**
     * Title and items are chosen by the section's ordinal: 0 account, 1 help, 2 privacy and
     * security, 3 about. Reordering Section's constants therefore changes which screen each value
     * shows.
     */
    @Override public final void showSection(Section section) {
        ImmutableList<ResourceItem> items;
        switch (section.ordinal()) {
            case 1: {
                ((BaseSettingsActivity) view).showTitle(R.string.settings_help);
                ImmutableList.Builder<ResourceItem> builder = ImmutableList.builder();
                builder.add(new ResourceItem(R.string.settings_help_faq));
                builder.add(new ResourceItem(R.string.settings_help_contact));
                items = builder.build();
                break;
            }
            case 2: {
                ((BaseSettingsActivity) view).showTitle(R.string.settings_privacy_security);
                ImmutableList.Builder<ResourceItem> builder = ImmutableList.builder();
                builder.add(new ResourceItem(R.string.settings_privacy));
                builder.add(new ResourceItem(R.string.eula));
                builder.add(new ResourceItem(R.string.settings_blocked_contacts));
                items = builder.build();
                break;
            }
            case 0: {
                ((BaseSettingsActivity) view).showTitle(R.string.settings_account);
                // The account section has a single entry, delete account.
                items = ImmutableList.of(new ResourceItem(R.string.delete_account));
                break;
            }
            case 3: {
                ((BaseSettingsActivity) view).showTitle(R.string.about);
                ImmutableList.Builder<ResourceItem> builder = ImmutableList.builder();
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
        // The activity must have created its adapter before a section is shown, or this throws
        // NullPointerException.
        Objects.requireNonNull(adapter);
        // Replaces the adapter's whole item list with an immutable copy instead of adding to it.
        adapter.items = ImmutableList.copyOf(items);
    }

    /**
     * Fire-and-forget: the call runs on the io scheduler with no observeOn, so both log callbacks
     * run off the main thread, and the subscription is not kept, so it cannot be cancelled.
     */
    @Override public final void reportVideo(String subject) {
        // Joins "Android " and the subject through StringHelper.concat; the result is both the
        // report's subject and the text logged below.
        String platformSubject = StringHelper.concat("Android ", subject);
        UserApiClient apiHolder = this.apiHolder;
        Objects.requireNonNull(apiHolder);
        // The third report field is left null.
        VideoReportJson json = new VideoReportJson("Android", platformSubject, null);
        ((UserApi) apiHolder.api).getVideoInfoHash(json)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> Timber.d("Video report sent: %s", platformSubject),
                        error -> Timber.e(error, "Video report failed: %s", platformSubject));
    }

    /**
     * Fetching runs on the io scheduler and results arrive on the main thread, so the callback may
     * touch views; errors are only logged.
     */
    @Override public final void loadSettings() {
        // The blocked contacts, as their screen lists them; MultiRoleCallback (type 4) opens
        // them or says there are none.
        model.loadBlockedContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultiRoleCallback(this, 4), Timber::e);
    }

    /**
     * The three collaborators are stored as given, without null checks.
     */
    public SettingsPresenter(SettingsView view, FriendRepository model, UserApiClient apiHolder) {
        this.view = view;
        this.model = model;
        this.apiHolder = apiHolder;
    }
}
