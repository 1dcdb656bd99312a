/*
 * Stand-in for com.apple.dnssd (Bonjour), which no registry serves; used by BuddyShareService,
 * BonjourBrowseListener and BonjourInstaller. The work is done by the served JmDNS (javax.jmdns).
 */
package com.apple.dnssd;

/** Hears that a registration is announced, with the name it got. */
public interface RegisterListener extends BaseListener {
    void serviceRegistered(DNSSDRegistration registration, int flags, String serviceName, String regType, String domain);
}
