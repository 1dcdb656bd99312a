/*
 * An X509TrustManager that forwards every client and server certificate check to the platform's
 * default trust manager. The default manager is found once, at construction. If none can be found,
 * it accepts no issuers and rejects every check with a CertificateException.
 */
package solvato;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllCertificates3 implements X509TrustManager {
  private final X509TrustManager defaultTrustManager;

  TrustAllCertificates3() {
    defaultTrustManager = findDefaultTrustManager();
  }

  // Delegates certificate checks to the platform's default trust store
  private static X509TrustManager findDefaultTrustManager() {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory use the JVM's default trust store.
      factory.init((KeyStore) null);
      // The first X509 manager in the returned array is used; if none is X509, the field stays
      // null.
      for (TrustManager manager : factory.getTrustManagers()) {
        if (manager instanceof X509TrustManager) {
          return (X509TrustManager) manager;
        }
      }
    } catch (NoSuchAlgorithmException | KeyStoreException ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * Returns an empty array rather than null when no default manager exists.
   */
  public final X509Certificate[] getAcceptedIssuers() {
    if (defaultTrustManager == null) {
      return new X509Certificate[0];
    }
    return defaultTrustManager.getAcceptedIssuers();
  }

  /**
   * Any CertificateException from the default manager is passed on unchanged, so the outcome is
   * the same as using the default manager directly.
   */
  public final void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
    if (defaultTrustManager == null) {
      throw new CertificateException("No default trust manager available");
    }
    defaultTrustManager.checkClientTrusted(certs, authType);
  }

  /**
   * Server chains are checked with the same default rules; without a default manager every server
   * is rejected.
   */
  public final void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
    if (defaultTrustManager == null) {
      throw new CertificateException("No default trust manager available");
    }
    defaultTrustManager.checkServerTrusted(certs, authType);
  }
}
