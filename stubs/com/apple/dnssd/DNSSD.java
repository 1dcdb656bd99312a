/*
 * Stand-in for com.apple.dnssd (Bonjour), which no registry serves; used by BuddyShareService,
 * BonjourBrowseListener and BonjourInstaller. The work is done by the served JmDNS (javax.jmdns).
 */
package com.apple.dnssd;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * Browse, register, resolve and query over multicast DNS. Each call returns at once; its
 * listener is called later from a background thread, as with the native daemon.
 */
public final class DNSSD {

    /** Error codes handed to the listeners' operationFailed. */
    public static final int ERROR_UNKNOWN = -65537;
    public static final int ERROR_NO_SUCH_NAME = -65538;
    public static final int ERROR_UNSUPPORTED = -65544;

    /** Record type and class numbers of DNS. */
    private static final int TYPE_A = 1;
    private static final int TYPE_AAAA = 28;

    /** How long a resolve waits for an answer, in milliseconds. */
    private static final long RESOLVE_TIMEOUT = 6000;

    private static final int ANSWER_TTL = 120;

    private static JmDNS jmdns;

    /** Host name to addresses, learned from resolved services (mDNS host names are .local). */
    private static final Map<String, InetAddress[]> resolvedHosts = new ConcurrentHashMap<String, InetAddress[]>();

    private DNSSD() {
    }

    private static synchronized JmDNS responder() throws DNSSDException {
        if (jmdns == null) {
            try {
                jmdns = JmDNS.create();
            } catch (IOException e) {
                throw new DNSSDException(ERROR_UNKNOWN, "multicast DNS is not available", e);
            }
        }
        return jmdns;
    }

    /** "_x._tcp" and "" become "_x._tcp.local.", the fully qualified form JmDNS expects. */
    private static String qualifiedType(String regType, String domain) {
        String d = (domain == null || domain.length() == 0) ? "local." : domain;
        if (!d.endsWith(".")) d = d + ".";
        String t = regType.endsWith(".") ? regType : regType + ".";
        return t + d;
    }

    private static String domainOf(String domain) {
        return (domain == null || domain.length() == 0) ? "local." : domain;
    }

    private static void runLater(String name, Runnable r) {
        Thread t = new Thread(r, "DNSSD " + name);
        t.setDaemon(true);
        t.start();
    }

    /** An operation that can be stopped; a stopped one calls its listener no more. */
    private static class Operation implements DNSSDRegistration {
        volatile boolean stopped;
        Runnable onStop;

        public void stop() {
            if (stopped) return;
            stopped = true;
            if (onStop != null) onStop.run();
        }
    }

    public static DNSSDService browse(String regType, BrowseListener listener) throws DNSSDException {
        return browse(0, 0, regType, "", listener);
    }

    public static DNSSDService browse(int flags, int ifIndex, final String regType, String domain,
            final BrowseListener listener) throws DNSSDException {
        final JmDNS dns = responder();
        final String type = qualifiedType(regType, domain);
        final String dom = domainOf(domain);
        final Operation op = new Operation();
        final ServiceListener sl = new ServiceListener() {
            public void serviceAdded(ServiceEvent event) {
                // Flags and interface index are always 0 here, whereas Bonjour passes its own flag
                // bits and the interface the service was seen on.
                if (!op.stopped) listener.serviceFound(op, 0, 0, event.getName(), regType, dom);
            }

            public void serviceRemoved(ServiceEvent event) {
                if (!op.stopped) listener.serviceLost(op, 0, 0, event.getName(), regType, dom);
            }

            public void serviceResolved(ServiceEvent event) {
                remember(event.getInfo());
            }
        };
        op.onStop = new Runnable() {
            public void run() {
                dns.removeServiceListener(type, sl);
            }
        };
        dns.addServiceListener(type, sl);
        return op;
    }

    /**
     * Announces a service of {@code regType} under {@code serviceName} at {@code port}. The
     * listener hears the name the service finally got (it may change on a name conflict).
     */
    public static DNSSDRegistration register(int flags, int ifIndex, String serviceName, final String regType,
            String domain, String host, int port, TXTRecord txtRecord, final RegisterListener listener)
            throws DNSSDException {
        final JmDNS dns = responder();
        final String dom = domainOf(domain);
        Map<String, byte[]> props = txtRecord == null ? new java.util.HashMap<String, byte[]>() : txtRecord.toMap();
        // The flags, ifIndex and host arguments are not used, so the service is always announced
        // for the host JmDNS runs on; Bonjour announces it on the given host when one is set.
        final ServiceInfo info = ServiceInfo.create(qualifiedType(regType, domain), serviceName, port, 0, 0, props);
        final Operation op = new Operation();
        op.onStop = new Runnable() {
            public void run() {
                dns.unregisterService(info);
            }
        };
        runLater("register", new Runnable() {
            public void run() {
                try {
                    dns.registerService(info);
                    if (op.stopped) {
                        dns.unregisterService(info);
                    } else if (listener != null) {
                        listener.serviceRegistered(op, 0, info.getName(), regType, dom);
                    }
                } catch (IOException e) {
                    if (listener != null && !op.stopped) listener.operationFailed(op, ERROR_UNKNOWN);
                }
            }
        });
        return op;
    }

    /** Finds host, port and text record of a service found by browsing. */
    public static DNSSDService resolve(int flags, final int ifIndex, final String serviceName, String regType,
            String domain, final ResolveListener listener) throws DNSSDException {
        final JmDNS dns = responder();
        final String type = qualifiedType(regType, domain);
        final Operation op = new Operation();
        runLater("resolve", new Runnable() {
            public void run() {
                // A resolve waits at most RESOLVE_TIMEOUT (6 s), then fails with
                // ERROR_NO_SUCH_NAME, and it answers at most once; Bonjour's resolve keeps running
                // until stop().
                ServiceInfo info = dns.getServiceInfo(type, serviceName, RESOLVE_TIMEOUT);
                if (op.stopped) return;
                if (info == null || info.getServer() == null || info.getPort() <= 0) {
                    listener.operationFailed(op, ERROR_NO_SUCH_NAME);
                    return;
                }
                remember(info);
                listener.serviceResolved(op, 0, ifIndex, info.getQualifiedName(), info.getServer(),
                        info.getPort(), new TXTRecord(info));
            }
        });
        return op;
    }

    /**
     * Asks for the address records (type 1, A; type 28, AAAA) of a host name; other record
     * types are reported as unsupported.
     */
    public static DNSSDService queryRecord(final int flags, final int ifIndex, final String fullName,
            final int rrtype, final int rrclass, final QueryListener listener) throws DNSSDException {
        responder();
        final Operation op = new Operation();
        runLater("query", new Runnable() {
            public void run() {
                // Only A and AAAA queries get answers here and any other type fails with
                // ERROR_UNSUPPORTED, whereas Bonjour queries any record type.
                if (rrtype != TYPE_A && rrtype != TYPE_AAAA) {
                    if (!op.stopped) listener.operationFailed(op, ERROR_UNSUPPORTED);
                    return;
                }
                List<InetAddress> answers = new ArrayList<InetAddress>();
                // The answers come from services resolved earlier, or else from the system
                // resolver rather than a multicast query. Each one carries the fixed ANSWER_TTL,
                // and the query then ends instead of running until stop().
                for (InetAddress a : lookup(fullName)) {
                    if ((rrtype == TYPE_A && a instanceof Inet4Address) || (rrtype == TYPE_AAAA && a instanceof Inet6Address)) {
                        answers.add(a);
                    }
                }
                if (op.stopped) return;
                if (answers.isEmpty()) {
                    listener.operationFailed(op, ERROR_NO_SUCH_NAME);
                    return;
                }
                for (InetAddress a : answers) {
                    if (op.stopped) return;
                    listener.queryAnswered(op, flags, ifIndex, fullName, rrtype, rrclass, a.getAddress(), ANSWER_TTL);
                }
            }
        });
        return op;
    }

    private static void remember(ServiceInfo info) {
        if (info == null || info.getServer() == null) return;
        InetAddress[] addresses = info.getInetAddresses();
        if (addresses != null && addresses.length > 0) {
            resolvedHosts.put(stripDot(info.getServer()), addresses);
        }
    }

    private static String stripDot(String host) {
        return host.endsWith(".") ? host.substring(0, host.length() - 1) : host;
    }

    private static InetAddress[] lookup(String host) {
        InetAddress[] known = resolvedHosts.get(stripDot(host));
        if (known != null) return known;
        try {
            return InetAddress.getAllByName(stripDot(host));
        } catch (IOException e) {
            return new InetAddress[0];
        }
    }
}
