/*
 * Stand-in for com.apple.dnssd (Bonjour), which no registry serves; used by BuddyShareService,
 * BonjourBrowseListener and BonjourInstaller. The work is done by the served JmDNS (javax.jmdns).
 */
package com.apple.dnssd;

/** A running DNS-SD operation (browse, resolve, query); stop() ends it and its callbacks. */
public interface DNSSDService {
    void stop();
}
