/*
 * Drives the profile screen. start registers on the event bus, shows the premium menu and calls
 * refreshProfile, which binds avatar, name, formatted phone and a multi-device flag to the
 * activity's content, then asynchronously switches to the unlimited menu when the subscription
 * reports a premium account. Event-bus handlers re-run refreshProfile or a push-token fetch on the
 * main thread when an event concerns the signed-in user. release must follow start to unregister
 * and cancel pending status requests. The view must be an Activity, and most methods also cast it
 * to ProfileActivity.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.devices.DevicesActivity;
import com.telvomex.garage.touch.profile.ProfileActivity;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.MonetizationClient;
import com.telvomex.garage.touch.signup.WelcomeVideoActivity;
import com.telvomex.garage.touch.sync.workers.UnregisterNotificationsWorker;
import com.google.common.collect.ImmutableList;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.i18n.phonenumbers.NumberParseException;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.touch.remote.json.SubscriptionDetailsJson;

import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;

public final class ProfileScreenPresenter implements ProfilePresenterContract {

  /**
   * Holds the subscription-status requests started by refreshProfile; clear in release cancels any
   * still running and leaves the composite usable for later additions.
   */
  public final CompositeDisposable subscriptions = new CompositeDisposable();
  public final SessionManager sessionManager;
  public final AnalyticsTracker analytics;
  public final BackendClient backendClient;
  public final ConversationStore session;
  public final MonetizationClient monetizationClient;
  public final ProfileHost profileView;
  public final Activity activity;
  public final AppEventBus eventBus;
  /**
   * Bound to the main looper, so work posted by the event handlers runs on the UI thread whatever
   * thread delivered the event.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * The two menus share the same seven entries after the first; only the first entry differs,
   * settings_premium versus settings_unlimited_user.
   */
  public final ImmutableList<ResourceItem> premiumMenuItems;
  public final ImmutableList<ResourceItem> unlimitedMenuItems;

  public ProfileScreenPresenter(ProfileHost profileView,
                                ConversationStore session,
                                AppEventBus eventBus,
                                BackendClient backendClient,
                                MonetizationClient monetizationClient,
                                SessionManager sessionManager,
                                AnalyticsTracker analytics) {
    ImmutableList.Builder<ResourceItem> premiumBuilder = ImmutableList.builder();
    premiumBuilder.add(new ResourceItem(R.string.settings_premium));
    premiumBuilder.add(new ResourceItem(R.string.share_nian));
    premiumBuilder.add(new ResourceItem(R.string.settings_devices));
    premiumBuilder.add(new ResourceItem(R.string.settings_account));
    premiumBuilder.add(new ResourceItem(R.string.settings_privacy_security));
    premiumBuilder.add(new ResourceItem(R.string.settings_help));
    premiumBuilder.add(new ResourceItem(R.string.about));
    premiumBuilder.add(new ResourceItem(R.string.settings_logout));
    this.premiumMenuItems = premiumBuilder.build();
    ImmutableList.Builder<ResourceItem> unlimitedBuilder = ImmutableList.builder();
    unlimitedBuilder.add(new ResourceItem(R.string.settings_unlimited_user));
    unlimitedBuilder.add(new ResourceItem(R.string.share_nian));
    unlimitedBuilder.add(new ResourceItem(R.string.settings_devices));
    unlimitedBuilder.add(new ResourceItem(R.string.settings_account));
    unlimitedBuilder.add(new ResourceItem(R.string.settings_privacy_security));
    unlimitedBuilder.add(new ResourceItem(R.string.settings_help));
    unlimitedBuilder.add(new ResourceItem(R.string.about));
    unlimitedBuilder.add(new ResourceItem(R.string.settings_logout));
    this.unlimitedMenuItems = unlimitedBuilder.build();
    // Cast at construction, so a view that is not an Activity fails here with ClassCastException
    // rather than in a later method.
    this.activity = (Activity) profileView;
    this.profileView = profileView;
    this.session = session;
    this.eventBus = eventBus;
    this.backendClient = backendClient;
    this.monetizationClient = monetizationClient;
    this.sessionManager = sessionManager;
    this.analytics = analytics;
  }

  @Override public void openDevices() {
    // More than one device opens the devices screen; zero or one shows a dialog that cannot be
    // dismissed by Back or an outside tap, only by its OK button.
    if (session.getDeviceCount() > 1) {
      Context context = (ProfileActivity) profileView;
      context.startActivity(new Intent(context, DevicesActivity.class));
    } else {
      Context context = (ProfileActivity) profileView;
      MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
      dialog.content(context.getString(R.string.title_no_logged_in_devices));
      dialog.positiveText(R.string.action_ok);
      dialog.cancelable(false);
      dialog.show();
    }
  }

  @Override public void openProfilePhoto(ImageView imageView) {
    Intent profilePhotoActivity = new Intent(activity, ProfilePhotoActivity.class);
    // Pass profile photo file to view.

    Uri avatarUri = getAvatarUri();

    // getAvatarUri returns Uri.EMPTY when no avatar is set and the cached lookup throws, so this
    // extra may hold an empty Uri.
    profilePhotoActivity.putExtra("extra_avatar_uri", avatarUri);

    // The scene transition animates imageView as a shared element under the name "profile".
    ActivityOptions transitionOptions =
        ActivityOptions.makeSceneTransitionAnimation((Activity) profileView, imageView, "profile");

    activity.startActivity(profilePhotoActivity, transitionOptions.toBundle());
  }

  /**
   * If formatting throws, the exception is only printed and binding is skipped, but the
   * subscription-status request below still runs.
   */
  public void refreshProfile() {
    try {
      AutoValue_ProfileUpdateRequest.ProfileUpdateRequestBuilder profileUpdateBuilder =
          new AutoValue_ProfileUpdateRequest.ProfileUpdateRequestBuilder();
      Uri avatarUri = getAvatarUri();
      Objects.requireNonNull(avatarUri, "Null avatarUri");
      profileUpdateBuilder.avatarUri = avatarUri;
      String name = session.name();
      // Empty names, and names equal to this string ignoring case, skip NameFormatter and are
      // bound unchanged.
      if (!name.isEmpty() && !name.equalsIgnoreCase("\\u")) {
        name = NameFormatter.format(name);
      }
      Objects.requireNonNull(name, "Null name");
      profileUpdateBuilder.name = name;
      // An unparsable phone number throws NumberParseException here, which skips the bind below.
      String phone = AccountHelper.formatInternational(session.getPhone());
      Objects.requireNonNull(phone, "Null phone");
      profileUpdateBuilder.phone = phone;
      // Example: a device count of 2 sets multipleDevices true; a count of 1 or 0 sets it false.
      profileUpdateBuilder.multipleDevices = session.getDeviceCount() > 1;
      ProfileUpdateRequest profileUpdate = profileUpdateBuilder.build();
      ProfileActivity profileActivity = (ProfileActivity) profileView;
      profileActivity.binding.content.bind(profileUpdate, profileActivity.listener);
    } catch (InvalidProfileException | NumberParseException e) {
      e.printStackTrace();
    }

    // Load the subscription status and keep the subscription so it can be disposed on release.
    // The unlimited menu is chosen only for a premium account; on error the menu is left as it is.
    Single<Boolean> subscriptionStatus = monetizationClient.getSubscriptionStatus()
        .map(details -> SubscriptionDetailsJson.TYPE_PREMIUM.equals(details.accountType))
        .subscribeOn(Schedulers.io());
    // Observed on the main thread because setMenuItems changes views; each refresh adds one more
    // disposable to subscriptions until release clears them.
    Disposable observer = subscriptionStatus
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            status -> ((ProfileActivity) profileView).setMenuItems(
                Boolean.TRUE.equals(status) ? unlimitedMenuItems : premiumMenuItems),
            Throwable::printStackTrace);
    subscriptions.add(observer);
  }

  /**
   * Reverses start: no further bus events can post refreshes, and any pending status request is
   * cancelled before it can touch the view.
   */
  @Override public void release() {
    eventBus.unregister(this);
    subscriptions.clear();
  }

  /**
   * The token itself is not kept here; only a failed request is logged, as a warning.
   */
  @Override public void fetchPushToken() {
    // Get token
    FirebaseMessaging.getInstance()
                     .getToken()
                     .addOnCompleteListener(task -> {
                       if (!task.isSuccessful()) {
                         Timber.w("No device token available.");
                       }
                     });
  }

  @Override public void start() {
    eventBus.register(this); // Receive device registration and rename events.

    ((ProfileActivity) profileView).setMenuItems(premiumMenuItems);
    // The premium menu is set first so the screen has items before the asynchronous status check
    // can replace them.
    refreshProfile();
  }

  /** The log-out dialog was confirmed. */
  public void onDialogConfirmed() {
    // Called only after the user has confirmed, so logout itself shows no dialog.
    logout();
  }

  /**
   * Removes this device's push registration on the backend (UnregisterNotificationsWorker) while
   * the session that call needs still holds, then clears the session before leaving. The work has
   * no network constraint, so offline it fails at once and log out goes on. finishAffinity closes
   * this task's activities so Back cannot return here.
   */
  public void logout() {
    OneTimeWorkRequest unregister = new OneTimeWorkRequest.Builder(UnregisterNotificationsWorker.class).build();
    WorkManager workManager = WorkManager.getInstance(activity);
    workManager.enqueue(unregister);
    // The LiveData reports every state change of this one request; the observer acts only once the
    // work is finished, that is succeeded, failed or cancelled.
    LiveData<WorkInfo> work = workManager.getWorkInfoByIdLiveData(unregister.getId());
    work.observeForever(new Observer<WorkInfo>() {
      @Override public void onChanged(WorkInfo info) {
        if (info == null || !info.getState().isFinished()) {
          return;
        }
        // Removed before acting because observeForever is not tied to a lifecycle; this keeps the
        // clear-and-leave steps to a single run.
        work.removeObserver(this);
        sessionManager.clear();
        Intent welcomeVideoActivity = new Intent((ProfileActivity) profileView, WelcomeVideoActivity.class);
        ((ProfileActivity) profileView).startActivity(welcomeVideoActivity);
        ((ProfileActivity) profileView).finishAffinity();
      }
    });
  }

  /**
   * Returns the session avatar, falling back to the cached avatar when it is Uri.EMPTY; if the
   * cached lookup throws IllegalStateException, Uri.EMPTY is returned.
   */
  public Uri getAvatarUri() {
    Uri avatarUri = session.getAvatarUri();

    if (avatarUri.equals(Uri.EMPTY)) {
      try {
        avatarUri = session.getCachedAvatarUri();
      } catch (IllegalStateException e) {
        Timber.w("No avatar has been set in preferences.");
      }
    }
    return avatarUri;
  }

  /**
   * Acts only while credentials exist and the sender id equals the signed-in id; events from other
   * senders are ignored.
   */
  @Subscribe public void onDeviceRegistrationEventReceived(DeviceRegistrationEvent event) {
    String deviceId = event.getSenderId();
    if (session.hasCredentials() && deviceId.equals(session.id())) {
      mainHandler.post(this::fetchPushToken);
    }
  }

  /**
   * A rename of another user is ignored; a rename of the signed-in user posts refreshProfile to
   * rebind the new name.
   */
  @Subscribe public void onSelfRenameEventReceived(SelfRenameEvent event) {
    String receiverId = event.getUserId();
    if (session.hasCredentials() && receiverId.equals(session.id())) {
      mainHandler.post(this::refreshProfile);
    }
  }
}
