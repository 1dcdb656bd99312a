/*
 * Adapts any object with a public addActionListener(ActionListener) method to a ListenerBase, so
 * each action event on that object calls fire().
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

public final class ActionListenerBridge extends ListenerBase implements ActionListener {

    private static ActionListenerBridge attach (Object in, Fader fader) {
        ActionListenerBridge listener = new ActionListenerBridge(fader);
        try {
            Method method;
            // getMethod finds only public methods. Any failure in the lookup or the call is
            // rethrown as IllegalArgumentException carrying the cause's text.
            method = in.getClass().getMethod("addActionListener", new Class[] {ActionListener.class});
            method.invoke (in, new Object[] { listener} );
            return listener;
        } catch (Exception e) {
            throw new IllegalArgumentException("Problem adding listener to object: " + e);
        }
    }
    private ActionListenerBridge(Fader fader) {
        super(fader);
    }
    public final void actionPerformed (ActionEvent e) {
        fire();
    }
}
