package solvato;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Both checks return without throwing, so every certificate chain passes; getAcceptedIssuers
 * returns null.
 */
public final class TrustAllManager implements X509TrustManager {
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {}
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {}
    public final X509Certificate[] getAcceptedIssuers() { return null; }
}
