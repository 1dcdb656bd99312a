/*
 * Accepts an HTTPS host name only if it contains the string decrypted from the licence key store;
 * any other host fails verification.
 */
package solvato;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class TrustedHostVerifier  implements HostnameVerifier
{
    @Override
    public final boolean verify( String hostname, SSLSession session )
    {
        if( hostname.contains( LicenceKeyStore.getInstance().decrypt( "pBIIAdDJSiUG2k2q216fMwrqK/2FkDur" ) ) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
