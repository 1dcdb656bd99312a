/*
 * Connects a Swing component's focus events to ListenerBase. attach builds a bridge for a Fader
 * and a FocusState and adds it as the component's focus listener. After that, gaining focus calls
 * fire with FocusState.IN and losing focus calls fire with FocusState.OUT.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;

public final class FocusListenerBridge extends ListenerBase implements FocusListener {
    private FocusListenerBridge(Fader fader, FocusState focus) {
        this(fader, focus, false);
    }
    private FocusListenerBridge(Fader fader, FocusState focus, boolean unfire) {
        super(fader, focus, unfire);
    }
    /**
     * Shorter overload that passes false for the unfire flag.
     */
    private static FocusListenerBridge attach (JComponent in, Fader fader, FocusState focus) {
        return attach (in, fader, focus, false);
    }
    // the flag is not passed on; listeners are always created with false
    private static FocusListenerBridge attach (JComponent in, Fader fader, FocusState focus, boolean unfire) {
        FocusListenerBridge listener = new FocusListenerBridge (fader, focus, false);
        in.addFocusListener(listener);
        return listener;
    }
    public final void focusGained (FocusEvent e) {
        fire(FocusState.IN);
    }
    public final void focusLost (FocusEvent e) {
        fire(FocusState.OUT);
    }
}
