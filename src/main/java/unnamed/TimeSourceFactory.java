package unnamed;

import com.telvomex.garage.touch.App;

import javax.inject.Provider;

/**
 * R8-merged factories over the app: 0 a new AnalyticsTracker (the preferences the subscription
 * check writes), 1 a new SettingsStorage (the scheduler of sync work).
 */
public final class TimeSourceFactory implements Provider {
  public final Provider<App> appProvider;
  public final int index;

  public TimeSourceFactory(Provider<App> appProvider, int index) {
    this.appProvider = appProvider;
    this.index = index;
  }

  @Override
  public Object get() {
    if (index == 0) {
      return new AnalyticsTracker(appProvider.get());
    }
    return new SettingsStorage(appProvider.get());
  }
}
