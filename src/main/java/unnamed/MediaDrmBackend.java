/*
 * Contract for a DRM backend, created by a Factory for a given UUID. A backend opens and closes
 * byte-array sessions, builds key and provisioning requests, accepts their responses, reports key
 * status as a string map and creates CryptoInfo objects. KeyRequest and ProvisionRequest are plain
 * holders that pair a request payload with a type string or a default URL.
 */
package unnamed;

import android.media.DeniedByServerException;
import android.media.MediaCryptoException;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface MediaDrmBackend {


    /**
     * Has no methods, so setListener only registers a marker object.
     */
    public interface EventListener {
    }


    public interface Factory {
        MediaDrmBackend createBackend(UUID uuid);
    }


    public static final class KeyRequest {
        public final byte[] data;
        public final String type;

        /**
         * Keeps the given array itself rather than a copy, so later changes to the caller's array
         * show in data.
         */
        public KeyRequest(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }


    public static final class ProvisionRequest {
        public final byte[] data;
        public final String defaultUrl;

        public ProvisionRequest(byte[] data, String defaultUrl) {
            this.data = data;
            this.defaultUrl = defaultUrl;
        }
    }

    void closeSession(byte[] sessionId);

    CryptoInfo createMediaCrypto(byte[] initData) throws MediaCryptoException;

    ProvisionRequest getProvisionRequest();

    void provideKeyResponse(byte[] sessionId, byte[] response);

    Map<String, String> queryKeyStatus(byte[] sessionId);

    void reset();

    void setListener(EventListener listener);

    void removeKeys(byte[] sessionId) throws DeniedByServerException;

    byte[] provideProvisionResponse(byte[] scope, byte[] response) throws NotProvisionedException, DeniedByServerException;

    KeyRequest getKeyRequest(byte[] scope, List<DrmInitData.SchemeData> schemeDatas, int requestType, HashMap<String, String> optionalParameters) throws NotProvisionedException;

    Class<? extends CryptoInfo> getCryptoClass();

    byte[] openSession() throws MediaDrmException;
}
