/*
 * Connects a Swing component's mouse events to ListenerBase. attach builds a bridge for a Fader
 * and a MouseAction and adds it as the component's mouse listener. Each of the five MouseListener
 * callbacks then calls fire with its matching MouseAction constant, so the base learns which kind
 * of mouse event happened.
 */
package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

public final class MouseListenerBridge extends ListenerBase implements MouseListener {

    private MouseListenerBridge(Fader fader, MouseAction action) {
        this(fader, action, false);
    }
    private MouseListenerBridge(Fader fader, MouseAction action, boolean unfire) {
        super(fader, action, unfire);
    }
    /**
     * Shorter overload that passes false for the unfire flag.
     */
    private static MouseListenerBridge attach (JComponent in, Fader fader, MouseAction action) {
        return attach (in, fader, action, false);
    }
    // the flag is not passed on; listeners are always created with false
    private static MouseListenerBridge attach (JComponent in, Fader fader, MouseAction action, boolean unfire) {
        MouseListenerBridge listener = new MouseListenerBridge (fader, action, false);
        in.addMouseListener(listener);
        return listener;
    }
    public final void mouseEntered (MouseEvent e) {
        fire(MouseAction.ENTERED);
    }
    public final void mouseExited (MouseEvent e) {
        fire(MouseAction.EXITED);
    }
    public final void mousePressed (MouseEvent e) {
        fire(MouseAction.PRESSED);
    }
    public final void mouseReleased (MouseEvent e) {
        fire(MouseAction.RELEASED);
    }
    public final void mouseClicked (MouseEvent e) {
        fire(MouseAction.CLICKED);
    }
}
