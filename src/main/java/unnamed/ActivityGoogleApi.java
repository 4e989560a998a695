/*
 * Google API client bound to an activity, using the default API with no API options and the
 * default settings.
 */
package unnamed;

import android.app.Activity;

public final class ActivityGoogleApi extends GoogleApi<Api.ApiOptions.NoOptions> {

  public ActivityGoogleApi(Activity activity) {
    super(activity, ApiDefaults.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
  }
}
