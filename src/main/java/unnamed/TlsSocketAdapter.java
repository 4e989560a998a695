package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Abstracts away details of configuring arbitrary versions of {@link SSLSocket}.
 */
public interface TlsSocketAdapter {

  boolean matchesSocket(SSLSocket sslSocket);

  String getSelectedProtocol(SSLSocket sslSocket);

  void configureTls(SSLSocket sslSocket, String sni, List<? extends AlpnProtocol> protocols);

  boolean isSupported();
}
