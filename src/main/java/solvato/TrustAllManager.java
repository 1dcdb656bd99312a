package solvato;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Both checks are handed to the platform's default X509 trust manager, so a chain passes only if
 * the default trust store trusts it; getAcceptedIssuers returns null.
 */
public final class TrustAllManager implements X509TrustManager {
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException { defaultTrustManager().checkClientTrusted(chain, authType); }
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException { defaultTrustManager().checkServerTrusted(chain, authType); }
    public final X509Certificate[] getAcceptedIssuers() { return null; }

    /** The platform's default X509 trust manager (a null KeyStore: the default trust store). */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) return (X509TrustManager) manager;
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }
}
