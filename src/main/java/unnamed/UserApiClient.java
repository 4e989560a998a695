package unnamed;

import com.telvomex.garage.touch.remote.apis.UserApi;

/** Holder of the UserApi handed to presenters; a new one per injection. */
public final class UserApiClient {
  public final UserApi api;

  public UserApiClient(UserApi api) {
    this.api = api;
  }
}
