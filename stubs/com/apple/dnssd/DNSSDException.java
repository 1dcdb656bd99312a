/*
 * Stand-in for com.apple.dnssd (Bonjour), which no registry serves; used by BuddyShareService,
 * BonjourBrowseListener and BonjourInstaller. The work is done by the served JmDNS (javax.jmdns).
 */
package com.apple.dnssd;

/** A failed DNS-SD call, with its error code. */
public class DNSSDException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public DNSSDException(int errorCode, String message, Throwable cause) {
        super(message + " (" + errorCode + ")", cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
