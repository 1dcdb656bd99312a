package solvato;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** 
* Trust manager which checks certificates against the platform's default trust store.
* 
*/
public final class TrustAllManager2 implements X509TrustManager
{
	/** Constructor. */
	public TrustAllManager2()
	{
	}

	/** Method for checking client certificate.
	* @param certs The client certificate chain.
	* @param authType The type of authentication.
	*/
	@Override
	public final void checkClientTrusted( X509Certificate[] certs, String authType ) throws CertificateException
	{
		// Each check looks up the default manager again, and any lookup failure surfaces as a
		// CertificateException.
		defaultTrustManager().checkClientTrusted( certs, authType );
	}

	/** Method for checking server certificate.
	* @param certs The server certificate chain.
	* @param authType The type of authentication.
	*/
	@Override
	public final void checkServerTrusted( X509Certificate[] certs, String authType ) throws CertificateException
	{
		defaultTrustManager().checkServerTrusted( certs, authType );
	}

	/** Method returns accepted certificate issuers.
	*/
	@Override
	public final X509Certificate[] getAcceptedIssuers()
	{
		// Reports no issuers, while the checks above still use the default trust store.
		return new X509Certificate[0];
	}

	/** Looks up the platform's default X509 trust manager. */
	private static X509TrustManager defaultTrustManager() throws CertificateException
	{
		try
		{
			TrustManagerFactory factory = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
			// A null KeyStore makes the factory use the platform's default trust store.
			factory.init( (KeyStore) null );
			for( TrustManager manager : factory.getTrustManagers() )
			{
				if( manager instanceof X509TrustManager )
				{
					return (X509TrustManager) manager;
				}
			}
		}
		catch( GeneralSecurityException e )
		{
			// Wrapped so that callers only see the exception type the interface declares.
			throw new CertificateException( e );
		}
		// With no X509 manager the check fails instead of passing.
		throw new CertificateException( "No default X509TrustManager available" );
	}
}
