package unnamed;

import android.net.Uri;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

/**
 * The signed-in user's identity and credentials (implementation: EncryptedCredentialStore): user
 * id, name, phone, avatar, api key, session and refresh tokens, device count.
 */
public interface ConversationStore {
    boolean hasCredentials();

    int getDeviceCount();

    void setApiKey(String key);

    /** Forgets everything (sign-out). */
    void clear();

    String getSessionToken();

    Boolean getUserExistence();

    void setName(String name);

    void setCachedAvatarUri(Uri uri);

    void setRefreshToken(String refreshToken);

    void setDeviceCount(int count);

    /** The user's id. */
    String id();

    void setPhone(PhoneNumber phoneNumber);

    String getRefreshToken();

    void setSessionToken(String token);

    Uri getCachedAvatarUri();

    void setAvatarUri(Uri uri);

    String name();

    Uri getAvatarUri();

    void setUserExistence(Boolean exists);

    String getApiKey();

    PhoneNumber getPhone() throws NumberParseException;

    void setId(String id);
}
