/*
 * Implements X509TrustManager by delegating every check to the platform's default trust manager,
 * looked up afresh on each call. Chains that the default trust store rejects make the check
 * methods throw CertificateException, as do failures to build the default manager.
 */
package solvato;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Support class that checks the certificates of a secure
 * connection against the default trust store.
 *
 */
final class TrustAllCertificates2
    implements X509TrustManager
{

    //
    // X509TrustManager implementation
    //

    public final X509Certificate[] getAcceptedIssuers() {
        try {
            return defaultTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            // getAcceptedIssuers cannot throw, so a lookup failure becomes an empty issuer list.
            return new X509Certificate[0];
        }
    }

    public final void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        defaultTrustManager().checkClientTrusted(certificates, authType);
    }

    public final void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        defaultTrustManager().checkServerTrusted(certificates, authType);
    }


    //
    // Private
    //

    // looks up the platform's default X.509 trust manager
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the JRE's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached only when the factory returns no X509TrustManager among its managers.
        throw new CertificateException("No default X509TrustManager available");
    }
}
