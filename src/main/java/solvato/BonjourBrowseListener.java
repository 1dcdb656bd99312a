/*
 * Receives DNS-SD browse callbacks and ignores all of them. BonjourInstaller.isBonjourAvailable
 * passes one when it starts a browse, so found, lost and failed services have no effect.
 */
package solvato;

import com.apple.dnssd.BrowseListener;
import com.apple.dnssd.DNSSDService;

/**
 * Browse listener for bonjour services.
 *
 */
final class BonjourBrowseListener implements BrowseListener
{
	@Override
	public final void serviceFound(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain)
	{
	
	}
	
	@Override
	public final void serviceLost(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain)
	{
	
	}
	
	@Override
	public final void operationFailed(DNSSDService service, int errorCode)
	{
	
	}
}
