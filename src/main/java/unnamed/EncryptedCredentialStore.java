/*
 * Keeps the user's id, session and refresh tokens, API key, name, phone, avatar URIs, device count
 * and an existence flag in an EncryptedSharedPreferences file whose master key uses AES-256-GCM.
 * The constructor builds that store and moves any entries left in the plain "identity" preferences
 * into it. Setters write their key with apply(), and all but setPhone and setUserExistence also
 * update a matching field. The cached getters return that field when it holds a value, and
 * otherwise read the preference and store it there. clear() wipes both, after which id(),
 * getSessionToken(), getRefreshToken() and getAvatarUri() throw until set again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

public final class EncryptedCredentialStore implements ConversationStore {

  public static EncryptedCredentialStore instance;

  /** Name of the encrypted preferences file. */
  public static final String FILE_NAME = "identity_encrypted";

  /**
   * All reads and writes go here; the plain "identity" file is only read once, for migration in
   * the constructor.
   */
  public final SharedPreferences prefs;

  /**
   * Null means not loaded yet; the getters fill these on first read.
   */
  public Uri avatarUri = null;
  public Uri cachedAvatarUri = null;

  /**
   * 0 doubles as the not-loaded marker, so a stored count of 0 is re-read from prefs on every
   * getDeviceCount call.
   */
  public int deviceCount = 0;

  /**
   * An empty string means not loaded. id(), getSessionToken() and getRefreshToken() then re-read
   * prefs and throw if the key is absent, while name() falls back to an empty string.
   */
  public String id = "";
  public String refreshToken = "";
  public String token = "";
  /**
   * Null means not loaded; a missing api_key pref leaves it null, so getApiKey reads prefs again
   * on the next call.
   */
  public String cachedApiKey = null;
  public String userName = "";

  public EncryptedCredentialStore(Context applicationContext)
      throws GeneralSecurityException, IOException {

    MasterKey.Builder masterKeyBuilder = new MasterKey.Builder(applicationContext);
    masterKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
    MasterKey masterKey = masterKeyBuilder.build();
    SharedPreferences oldPreferences = applicationContext.getSharedPreferences("identity", Context.MODE_PRIVATE);
    prefs = EncryptedSharedPreferences.create(applicationContext, FILE_NAME, masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

    // Moves any values left in the plain preferences into the encrypted store.
    if (!oldPreferences.getAll().isEmpty()) {
      SharedPreferences.Editor editor = prefs.edit();
      // Clearing first means the encrypted store holds only the copied entries after migration;
      // values of any type other than String, Integer and Boolean are not copied.
      editor.clear();
      for (Map.Entry<String, ?> entry : oldPreferences.getAll().entrySet()) {
        Object v = entry.getValue();
        String key = entry.getKey();
        if (v instanceof String) {
          editor.putString(key, ((String) v));
        } else if (v instanceof Integer) {
          editor.putInt(key, (Integer) v);
        } else if (v instanceof Boolean) {
          editor.putBoolean(key, (Boolean) v);
        }
      }
      // The plain file is cleared before the encrypted edits are applied; apply() updates memory
      // at once and writes to disk in the background.
      oldPreferences.edit().clear().apply();
      editor.apply();
    }
  }

  @Override
  public boolean hasCredentials() {
    // True only when both the key written by setId and the "token" key exist; the cached fields
    // are not consulted.
    boolean idSet = prefs.contains("");
    boolean tokenSet = prefs.contains("token");
    return idSet && tokenSet;
  }

  @Override
  public int getDeviceCount() {
    // Example: with device_count stored as 3, the first call caches 3 and later calls skip prefs.
    // With it absent or 0, every call reads prefs and returns 0.
    return deviceCount != 0 ? deviceCount : (deviceCount = prefs.getInt("device_count", 0));
  }

  @Override
  public void setApiKey(String key) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("api_key", key);
    editor.apply();
    cachedApiKey = key;
  }

  @Override
  public void clear() {
    // Resetting each field to its not-loaded marker makes later getters read the now-empty store
    // instead of returning stale values.
    avatarUri = null;
    cachedAvatarUri = null;
    id = "";
    refreshToken = "";
    token = "";
    deviceCount = 0;
    cachedApiKey = null;
    userName = "";
    SharedPreferences.Editor editor = prefs.edit();
    editor.clear();
    editor.apply();
  }

  @Override
  public String getSessionToken() {
    // Example: after setSessionToken("abc") this returns "abc" from the field. After clear(), both
    // the field and the key are gone, so the call throws IllegalStateException.
    if (token.length() != 0) {
      return token;
    }

    final String tokenValue = prefs.getString("token", null);
    if (tokenValue == null) {
      throw new IllegalStateException("Token is not set.");
    }
    token = tokenValue;

    return tokenValue;
  }

  @Override
  public Boolean getUserExistence() {
    // Returns false when setUserExistence was never called or after clear().
    return prefs.getBoolean("user_existence", /* defValue= */ false);
  }

  @Override
  public void setName(String name) {
    userName = name;
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("name", name);
    editor.apply();
  }

  @Override
  public void setCachedAvatarUri(Uri uri) {
    SharedPreferences.Editor editor = prefs.edit();
    // uri must not be null, since toString() is called on it.
    editor.putString("cache_avatar", uri.toString());
    editor.apply();
    cachedAvatarUri = uri;
  }

  @Override
  public void setRefreshToken(String refreshToken) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("refresh_token", refreshToken);
    editor.apply();
    this.refreshToken = refreshToken;
  }

  @Override
  public void setDeviceCount(int count) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt("device_count", count);
    editor.apply();
    deviceCount = count;
  }

  @Override
  public String id() {
    if (id.length() != 0) {
      return id;
    }

    // Same key as setId and hasCredentials; it is absent when the id was never set or clear() ran.
    final String v = prefs.getString("", null);
    if (v == null) {
      throw new IllegalStateException("ID is not set.");
    }

    id = v;
    return id;
  }

  @Override
  public void setPhone(PhoneNumber phoneNumber) {
    SharedPreferences.Editor editor = prefs.edit();
    // Saved in international format, the form getPhone parses back; no field caches the phone.
    editor.putString("phone", PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberFormat.INTERNATIONAL));
    editor.apply();
  }

  @Override
  public String getRefreshToken() {
    if (refreshToken.length() != 0) {
      return refreshToken;
    }
    // This local shadows the field, so the assignment below needs this.refreshToken.
    final String refreshToken = prefs.getString("refresh_token", null);
    if (refreshToken == null) {
      throw new IllegalStateException("Refresh token not set - log user out");
    }
    this.refreshToken = refreshToken;
    return refreshToken;
  }

  @Override
  public void setSessionToken(String token) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("token", token);
    editor.apply();
    this.token = token;
  }

  @Override
  public Uri getCachedAvatarUri() {
    if (cachedAvatarUri != null) {
      return cachedAvatarUri;
    }
    final String uri = prefs.getString("cache_avatar", null);
    // A missing cache_avatar pref yields and caches an empty Uri, so this never returns null,
    // unlike getAvatarUri, which throws.
    cachedAvatarUri = Uri.parse(uri != null ? uri : "");
    return cachedAvatarUri;
  }

  @Override
  public void setAvatarUri(Uri uri) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("avatar", uri.toString());
    editor.apply();
    avatarUri = uri;
  }

  @Override
  public String name() {
    if (userName.length() != 0) {
      return userName;
    }
    // Unlike id(), a missing name is not an error. The empty fallback is stored but still counts
    // as not loaded, so the next call reads prefs again.
    return userName = prefs.getString("name", "");
  }

  @Override
  public Uri getAvatarUri() {
    if (avatarUri != null) {
      return avatarUri;
    }
    final String uri = prefs.getString("avatar", null);
    if (uri == null) {
      throw new IllegalStateException("Avatar URI is not set.");
    }
    return avatarUri = Uri.parse(uri);
  }

  @Override
  public void setUserExistence(Boolean exists) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("user_existence", exists);
    editor.apply();
  }

  @Override
  public String getApiKey() {
    if (cachedApiKey != null) {
      return cachedApiKey;
    }
    return cachedApiKey = prefs.getString("api_key", null);
  }

  @Override
  public PhoneNumber getPhone() throws NumberParseException {
    final String v = prefs.getString("phone", null);
    // Stored in international format, so no default region is needed to read it back.
    return PhoneNumberUtil.getInstance().parse(v, "");
  }

  @Override
  public void setId(String id) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("", id);
    editor.apply();
    this.id = id;
  }
}
