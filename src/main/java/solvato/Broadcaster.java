/*
 * Keeps a lazily created list of controller listeners. On fire, it calls notifyController on each
 * one in the order they were added. The source is stored, but listeners receive no argument.
 */
package solvato;

import java.util.Vector;

public class Broadcaster {

	public Vector listeners = null;

	public Object source = null;

	public Broadcaster() {
	}

	public Broadcaster(Object src) {
		source = src;
	}

	/**
	 * Adding a listener that is already present leaves a single entry, so that listener is
	 * notified once per fire.
	 */
	public synchronized void addListener(ControllerListener l) {
		if (listeners == null) {
			listeners = new Vector();
		}
		else if (listeners.contains(l)) {
			return; // already there
		}
		listeners.addElement(l);
	}

	public void fire() {
        AppEvent ev = new AppEvent(source);
        if (listeners == null)
            return; // no one is listening
        // fire event to all listeners
        for (int i = 0; i < listeners.size(); i++) {
            ControllerListener cl = (ControllerListener)listeners.elementAt(i);
            cl.notifyController();
        }
    }

	/**
	 * Removing a listener before any has been added is a no-op.
	 */
	public synchronized void removeListener(ControllerListener l) {
		if (listeners == null)
			return; // no one is listening
		listeners.removeElement(l);
	}
}
