/*
 * Advertises a service over multicast DNS with JmDNS and watches for other services of the same
 * fixed type. startService creates the JmDNS instance, subscribes this object for that type and
 * registers its own ServiceInfo whose text is serviceName; stopService unregisters and closes it,
 * so it needs startService to have succeeded first. A service counts as a match when its text
 * string equals serviceName and it is not this instance's own registration; serviceResolved and
 * isServiceAvailable both use that test. Listeners are held in a list created on first add.
 */
package solvato;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;
import javax.jmdns.ServiceTypeListener;

public final class MidiServiceDiscovery implements ServiceListener, ServiceTypeListener {

    private Logger logger;
    private JmDNS jmdns;
    private String serviceName;
    private static String serviceType = "_ummic._tcp.local.";
    private ServiceInfo serviceInfo;
    private String instanceName;
    /**
     * Null until the first addListener; removeListener and dispatchResolved treat null as having
     * no listeners.
     */
    private ArrayList listeners;

    private MidiServiceDiscovery(String serviceName) {
        this.logger =
                Logger.getLogger(this.getClass().getName());
        this.serviceName = serviceName;
    }

    public final void serviceAdded(ServiceEvent event) {
        if (event.getInfo().equals(this.serviceInfo)) {
            return;
        }
    }

    public final void serviceRemoved(ServiceEvent event) {
    }

    public final void serviceResolved(ServiceEvent event) {
        if (matchesService(event.getInfo())) {
            ServiceInfo info = event.getInfo();
            this.dispatchResolved(info);
        }
    }

    public final void serviceTypeAdded(ServiceEvent event) {
    }

    public final void subTypeForServiceTypeAdded(ServiceEvent event) {
    }

    private void addListener(Observer2 listener) {
        if (listener == null) {
            return;
        }
        if (this.listeners == null) {
            this.listeners = new ArrayList();
        }
        this.listeners.add(listener);
    }

    private boolean isServiceAvailable() {
        // Needs startService to have set jmdns; a null result counts as no matching service.
        ServiceInfo[] services = this.jmdns.list(serviceType);
        if (services == null) {
            return false;
        }
        for (ServiceInfo info : services) {
            if (this.matchesService(info)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesService(ServiceInfo info) {
        String s = info.getNiceTextString();
        // This instance's own registration carries the same text, so it is excluded first;
        // otherwise only an exact text match counts.
        if (info.equals(this.serviceInfo) ||
                !s.equals(this.serviceName)) {
            return false;
        }
        return true;
    }

    private void dispatchResolved(ServiceInfo info) {
        if (this.listeners == null || info == null) {
            return;
        }
        info.getNiceTextString();
        for (Object listener : this.listeners) {
        }
    }

    private boolean removeListener(Observer2 listener) {
        if (listener == null || this.listeners == null) {
            // A null listener or a missing list reports true; otherwise the result is whether the
            // list held the listener.
            return true;
        }
        return this.listeners.remove(listener);
    }

    private void startService() {
        try {
            // Create a JmDNS instance
            this.jmdns = JmDNS.create("UMMIC");
            this.jmdns.addServiceListener(serviceType, this);
            // The millisecond suffix gives instances started at different times different names.
            this.instanceName = "UMMIC" + System.currentTimeMillis();
            this.serviceInfo = ServiceInfo.create(serviceType, instanceName,
                    0, this.serviceName);
            this.jmdns.registerService(this.serviceInfo);
        } catch (IOException ex) {
            // Failure is only logged; fields assigned before the throw keep their values and the
            // rest stay null.
            this.logger.log(Level.WARNING, "", ex);
        }
    }

    private void stopService() {
        try {
            this.jmdns.unregisterService(this.serviceInfo);
            this.jmdns.close();
        } catch (IOException ex) {
            this.logger.log(Level.WARNING, "", ex);
        }
    }
}
