/*
 * Sets up the process when the app starts: it builds the dependency graph once, fills static state
 * in AppState and ComponentHolder, copies shared services from the graph into its fields, and then
 * hands them to the platform and libraries. Order matters, because applicationInjector runs inside
 * super.onCreate, so the graph exists before onCreate reads its providers. A connectivity
 * receiver, registered in onCreate, keeps a "connection" flag in the preference store's
 * SharedPreferences current.
 */
package com.telvomex.garage.touch;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.multidex.MultiDex;
import androidx.work.Configuration;
import androidx.work.DelegatingWorkerFactory;

import com.squareup.picasso.Picasso;

import com.telvomex.garage.nian.R;

import java.util.ArrayList;
import java.util.Set;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import net.danlew.android.joda.JodaTimeAndroid;
import timber.log.Timber;

import unnamed.AppComponentBuilder;
import unnamed.AppComponentManager;
import unnamed.PreferenceStore;
import unnamed.AppEventBus;
import unnamed.AppState;
import unnamed.AppWorkerFactory;
import unnamed.ApplicationModule;
import unnamed.ComponentHolder;
import unnamed.DatabaseModule;
import unnamed.EnumConverters;
import unnamed.ErrorConsumer;
import unnamed.MultibindingModule;
import unnamed.PersistedSet;
import unnamed.PreferenceProvider;
import unnamed.ProvidingModule;
import unnamed.SoundModule;
import unnamed.SystemServiceModule;
import unnamed.UtilModule;

public class App extends DaggerApplication implements Configuration.Provider {
	public static final int ZERO;
	public Picasso picasso;
	public PreferenceStore preferences;
	public NotificationManager notificationManager;
	public AppEventBus notificationHandlers;
	public Set<Object> notificationHandlerSet;
	public AppComponentManager appComponentManager;
	public AppWorkerFactory workModule;
	public ApplicationModule appComponent;

	static {
		ZERO = 0;
	}

	/**
	 * DaggerApplication.onCreate asks for this and injects the app with it. The graph is made on the
	 * first call and kept in appComponent, so the process has one graph.
	 */
	@Override public final AndroidInjector<? extends DaggerApplication> applicationInjector() {
		if (appComponent == null) {
			appComponent = new ApplicationModule(new EnumConverters(), new SystemServiceModule(),
			    new MultibindingModule(), new ProvidingModule(), new DatabaseModule(), new SoundModule(), this);
		}
		return appComponent;
	}

	@Override public final Configuration getWorkManagerConfiguration() {
		// Wraps the graph's worker factory in a delegating factory; workModule is assigned only in
		// onCreate, so the configuration carries it only when this runs after onCreate.
		DelegatingWorkerFactory workModuleDelegating = new DelegatingWorkerFactory();
		workModuleDelegating.addFactory(workModule);
		Configuration.Builder config;
		config = new Configuration.Builder();
		// 4 is the value of android.util.Log.INFO, so WorkManager logs info, warnings and errors
		// but not debug or verbose output.
		config.setMinimumLoggingLevel(4);
		config.setWorkerFactory(workModuleDelegating);
		Configuration cfg = config.build();
		return cfg;
	}

	@Override public final void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs here rather than in onCreate because attachBaseContext comes first, and classes
		// held in secondary dex files must be reachable before any of them load.
		MultiDex.install(this);
	}

	@Override public final void onCreate() {
		super.onCreate();
		// Only the first onCreate in a process fills this static builder; a builder already
		// present is kept.
		if (ComponentHolder.componentBuilder == null) {
			ComponentHolder.componentBuilder =
			    new AppComponentBuilder(this, new UtilModule(), new EnumConverters());
		}
		// Installs the zone provider and the time zone change receiver once per process.
		JodaTimeAndroid.init(this);
		AppState.preferenceProvider = new PreferenceProvider(this);
		AppState.persistedSet = new PersistedSet(this);
		if (AppState.entries == null) {
			AppState.entries = new ArrayList<>();
		}
		PackageManager packageManager = getPackageManager();
		try {
			AppState.lastUpdateTime = packageManager.getPackageInfo(getPackageName(), 0).lastUpdateTime;
		} catch (PackageManager.NameNotFoundException e) {
			// the last update time stays unset
		}
		// super.onCreate has made the graph (applicationInjector) and injected the injector map
		// before any provider below is read.
		preferences = appComponent.dataSourceProvider.get();
		notificationManager = appComponent.notificationManagerProvider.get();
		workModule = appComponent.conversationSyncProvider.get();
		notificationHandlers = appComponent.settingsProvider.get();
		notificationHandlerSet = appComponent.multibindingSetProvider.get();
		appComponentManager = new AppComponentManager(appComponent.callManagerProvider.get(), this);
		picasso = appComponent.avatarCacheProvider.get();

		// NotificationChannel exists only from API 26, so older devices skip channel setup;
		// creating a channel whose id already exists does not add a second one, so this can run on
		// every start.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			CharSequence name = getResources().getString(R.string.notification_channel_name);
			String description = getResources().getString(R.string.notification_channel_description);
			String channelId = getResources().getString(R.string.notification_channel_id);
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel notificationChannel =
			    new NotificationChannel(channelId, name, importance);
			notificationChannel.setDescription(description);
			notificationManager.createNotificationChannel(notificationChannel);
		}

		registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		// Handlers already on the bus are skipped, so each object in the multibound set is
		// registered at most once.
		for (Object o : notificationHandlerSet) {
			if (!notificationHandlers.isRegistered(o)) {
				Timber.d("Registering notification handler %s.", o);
				notificationHandlers.register(o);
			}
		}
		// Picasso throws if its singleton was already set or already created by a default lookup,
		// so this must come before any code asks Picasso for its shared instance.
		Picasso.setSingletonInstance(picasso);
		// Errors that RxJava cannot deliver to a subscriber go to this consumer instead of the
		// default handler.
		RxJavaPlugins.setErrorHandler(new ErrorConsumer(this, 0));
	}

	/**
	 * Created with the App object, before onCreate, but it receives broadcasts only after onCreate
	 * registers it, by which point preferences is set.
	 */
	public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

		@Override public final void onReceive(Context context, Intent intent) {
			SharedPreferences sp = App.this.preferences.sharedPreferences;
			ConnectivityManager connec =
			    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork;
			boolean isConnected = false;
			// A null manager, no active network or a network that is not connected all count as
			// offline; for example, with no default network the active network is null and false
			// is stored.
			if (connec != null && (activeNetwork = connec.getActiveNetworkInfo()) != null
			    && activeNetwork.isConnected()) {
				isConnected = true;
			}
			// apply updates the in-memory value at once, so readers in this process see the new
			// flag while the disk write happens later.
			sp.edit().putBoolean("connection", isConnected).apply();
		}
	};
}
