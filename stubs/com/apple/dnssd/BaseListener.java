/*
 * Stand-in for com.apple.dnssd (Bonjour), which no registry serves; used by BuddyShareService,
 * BonjourBrowseListener and BonjourInstaller. The work is done by the served JmDNS (javax.jmdns).
 */
package com.apple.dnssd;

/** What every DNS-SD listener hears: the failure of its operation. */
public interface BaseListener {
    void operationFailed(DNSSDService service, int errorCode);
}
