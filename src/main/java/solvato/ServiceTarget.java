/*
 * Immutable holder that carries a browsed service to the resolve step. toString is for display and
 * puts domain straight after regType; for example, Deck with _http._tcp. and local. gives Deck
 * (_http._tcp.local.).
 */
package solvato;

/**
 * A service found by browsing, as resolving needs it: where it was seen (network interface), its
 * name, its type and its domain.
 */
final class ServiceTarget {

    final int interfaceIndex;
    final String serviceName;
    final String regType;
    final String domain;

    ServiceTarget(int interfaceIndex, String serviceName, String regType, String domain) {
        this.interfaceIndex = interfaceIndex;
        this.serviceName = serviceName;
        this.regType = regType;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return serviceName + " (" + regType + domain + ")";
    }
}
