package com.telvomex.garage.touch;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import androidx.work.Configuration;

import com.telvomex.garage.nian.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTimeZone;
import org.joda.time.JodaTimePermission;

import unnamed.AnalyticsModule;
import unnamed.ApiClientFactory;
import unnamed.AppComponentBuilder;
import unnamed.AppComponentManager;
import unnamed.AppState;
import unnamed.AppWorkerFactory;
import unnamed.ApplicationModule;
import unnamed.BaseApplication;
import unnamed.ClockModule;
import unnamed.ComponentHolder;
import unnamed.CompositeWorkerFactory;
import unnamed.ContextModule;
import unnamed.DexInstaller;
import unnamed.EnumConverters;
import unnamed.ErrorConsumer;
import unnamed.ErrorHooks;
import unnamed.ImageLoader;
import unnamed.Injector;
import unnamed.Logger;
import unnamed.NotificationBus;
import unnamed.PersistedSet;
import unnamed.PreferenceProvider;
import unnamed.PreferenceStore;
import unnamed.StorageModule;
import unnamed.TextUtil;
import unnamed.TimeZoneReceiver;
import unnamed.TimeZoneUtils;
import unnamed.UtilModule;
import unnamed.ZoneInfoSource;

/**
 * Application entry point. It builds the object graph in onCreate and, as Configuration.Provider,
 * hands WorkManager its configuration when asked.
 */
public class App extends BaseApplication implements Configuration.Provider {
	public static final int ZERO;
	public ImageLoader picasso;
	public PreferenceStore preferences;
	public NotificationManager notificationManager;
	public NotificationBus notificationHandlers;
	public Set<Object> notificationHandlerSet;
	public AppComponentManager appComponentManager;
	public AppWorkerFactory workModule;
	public ApplicationModule appComponent;

	static {
		ZERO = 0;
	}

	@Override public final Injector<? extends BaseApplication> applicationInjector() {
		return new ApplicationModule(new EnumConverters(), new StorageModule(), new ClockModule(),
		    new ApiClientFactory(), new ContextModule(), new AnalyticsModule(), this);
	}

	/**
	 * Reads workModule, which onCreate assigns, so this must only be asked for after onCreate has
	 * run.
	 */
	@Override public final Configuration getWorkManagerConfiguration() {
		CompositeWorkerFactory workModuleDelegating = new CompositeWorkerFactory();
		workModuleDelegating.factories.add(workModule);
		Configuration.Builder config;
		config = new Configuration.Builder();
		config.b = 4;
		config.a = workModuleDelegating;
		Configuration cfg = new Configuration(config);
		return cfg;
	}

	/**
	 * Runs before onCreate, so secondary dex files are in place before onCreate loads any classes.
	 * On a VM with native multidex nothing is installed.
	 */
	@Override public final void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		HashSet installedApks = DexInstaller.installedApks;
		Log.i("MultiDex", "Installing application");
		String message;
		if (DexInstaller.vmSupportsMultiDex) {
			message = "VM has multidex support, MultiDex support library is disabled.";
		} else {
			try {
				ApplicationInfo applicationInfo;
				try {
					applicationInfo = getApplicationInfo();
				} catch (RuntimeException e) {
					Log.w("MultiDex",
					    "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
					    e);
					applicationInfo = null;
				}
				if (applicationInfo == null) {
					Log.i("MultiDex",
					    "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
					// A test Context without ApplicationInfo leaves without the closing log line.
					return;
				}
				DexInstaller.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
				message = "install done";
			} catch (Exception e) {
				Log.e("MultiDex", "MultiDex installation failure", e);
				// attachBaseContext cannot throw checked exceptions. Any install failure therefore
				// aborts startup, and only the cause's message is kept.
				throw new RuntimeException(TextUtil.newBuilder("MultiDex installation failed (")
				    .append(e.getMessage()).append(").").toString());
			}
		}
		Log.i("MultiDex", message);
	}

	@Override public final void onCreate() {
		super.onCreate();
		// An existing builder is kept, so this is created at most once per process.
		if (ComponentHolder.componentBuilder == null) {
			ComponentHolder.componentBuilder =
			    new AppComponentBuilder(this, new UtilModule(), new EnumConverters());
		}
		// The flag is set before the work. The zone provider and the receiver are installed only
		// once per process.
		if (!TimeZoneUtils.initialized) {
			TimeZoneUtils.initialized = true;
			try {
				ZoneInfoSource zoneInfoSource = new ZoneInfoSource(this);
				SecurityManager securityManager = System.getSecurityManager();
				if (securityManager != null) {
					securityManager.checkPermission(new JodaTimePermission("DateTimeZone.setProvider"));
				}
				DateTimeZone.v(zoneInfoSource);
				DateTimeZone.n.set(zoneInfoSource);
			} catch (IOException e) {
				// Missing zone data ends startup instead of running with wrong time zones.
				throw new RuntimeException("Could not read ZoneInfoMap. You are probably using Proguard wrong.", e);
			}
			getApplicationContext()
			    .registerReceiver(new TimeZoneReceiver(), new IntentFilter("android.intent.action.TIMEZONE_CHANGED"));
		}
		// These are replaced on every onCreate, while an existing entries list is kept.
		AppState.preferenceProvider = new PreferenceProvider(this);
		AppState.persistedSet = new PersistedSet(this);
		if (AppState.entries == null) {
			AppState.entries = new ArrayList<>();
		}
		PackageManager packageManager = getPackageManager();
		try {
			// If the package cannot be found, lastUpdateTime keeps its previous value.
			AppState.lastUpdateTime = packageManager.getPackageInfo(getPackageName(), 0).lastUpdateTime;
		} catch (PackageManager.NameNotFoundException e) {
			// the last update time stays unset
		}
		appComponent = new ApplicationModule(new EnumConverters(), new StorageModule(), new ClockModule(),
		    new ApiClientFactory(), new ContextModule(), new AnalyticsModule(), this);
		// The injector map is built before any provider below is read.
		injectorMap = appComponent.buildInjectorMap();

		preferences = appComponent.dataSourceProvider.get();
		notificationManager = appComponent.notificationManagerProvider.get();
		workModule = appComponent.workerFactoryProvider.get();
		notificationHandlers = appComponent.notificationBusProvider.get();
		notificationHandlerSet = appComponent.notificationHandlersProvider.get();
		appComponentManager = new AppComponentManager(appComponent.callManagerProvider.get(), this);
		picasso = appComponent.avatarCacheProvider.get();

		// Channels exist only from API 26. Re-creating the same id on each start updates the name
		// and description, but an existing channel keeps its importance.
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
		for (Object o : notificationHandlerSet) {
			// Handlers already on the bus are skipped, so none is registered twice.
			if (!notificationHandlers.isRegistered(o)) {
				Logger.log("Registering notification handler %s.", o);
				notificationHandlers.register(o);
			}
		}
		ImageLoader imageLoader = picasso;
		Handler handler = ImageLoader.mainHandler;
		if (imageLoader == null) {
			throw new IllegalArgumentException("Picasso must not be null.");
		}
		// The global image loader may be set only once. A second assignment in the same process
		// throws.
		synchronized (ImageLoader.class) {
			if (ImageLoader.singleton != null) {
				throw new IllegalStateException("Singleton instance already exists.");
			}
			ImageLoader.singleton = imageLoader;
		}
		ErrorHooks.errorHandler = new ErrorConsumer(this, 0);
	}

	/**
	 * Stores the current connectivity under "connection". It is false when there is no
	 * ConnectivityManager, no active network, or the network is not connected.
	 */
	public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

		@Override public final void onReceive(Context context, Intent intent) {
			SharedPreferences sp = App.this.preferences.sharedPreferences;
			ConnectivityManager connec =
			    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork;
			boolean isConnected = false;
			if (connec != null && (activeNetwork = connec.getActiveNetworkInfo()) != null
			    && activeNetwork.isConnected()) {
				isConnected = true;
			}
			// apply() writes in the background, so a reader right after may still see the old
			// value.
			sp.edit().putBoolean("connection", isConnected).apply();
		}
	};
}
