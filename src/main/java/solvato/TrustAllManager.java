package solvato;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Both checks are handed to TrustAllManager2, which checks against the platform's default trust
 * store, so a chain passes only if that store trusts it; getAcceptedIssuers returns null.
 */
public final class TrustAllManager implements X509TrustManager {
    private final TrustAllManager2 defaultChecks = new TrustAllManager2();

    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException { defaultChecks.checkClientTrusted(chain, authType); }
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException { defaultChecks.checkServerTrusted(chain, authType); }
    public final X509Certificate[] getAcceptedIssuers() { return null; }
}
