/*
 * Stand-in for com.apple.dnssd (Bonjour), which no registry serves; used by BuddyShareService,
 * BonjourBrowseListener and BonjourInstaller. The work is done by the served JmDNS (javax.jmdns).
 */
package com.apple.dnssd;

/** A registered service; stop() withdraws it from the network. */
public interface DNSSDRegistration extends DNSSDService {
}
