/*
 * Contract for a DRM session: callers read its state, error, crypto config and scheme UUID, and
 * call acquire and release with an event dispatcher.
 */
package unnamed;

import java.io.IOException;
import java.util.UUID;

public interface DrmSession {
  public static final class DrmSessionException extends IOException {
    public DrmSessionException(Throwable cause) {
      super(cause);
    }
  }


  int getState();

  DrmSessionException getError();

  CryptoConfig getCryptoConfig();

  UUID getSchemeUuid();

  boolean playClearSamplesWithoutKeys();

  void acquire(DrmSessionEventListener.EventDispatcher eventDispatcher);

  void release(DrmSessionEventListener.EventDispatcher eventDispatcher);
}
