/*
 * Turns an action into a synthetic key event. When fired, it builds a KeyEvent with the stored
 * component as source and no modifier keys, then dispatches it to that component's parent. The
 * event uses either the stored KeyStroke's event type and key code, or KEY_PRESSED with the stored
 * int key code.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Eventhandler for Keyboard Shortcuts
 */
public final class KeyDispatchAction extends AbstractAction
{

    /**
     * Becomes the source of each dispatched event; its parent receives the event, so it needs a
     * parent by the time the action fires.
     */
    private JComponent component;

    private int keyCode;

    private KeyStroke keyStroke;

    /**
     * The int passed as modifiers is stored and used as the key code.
     */
    public KeyDispatchAction(JComponent focusComponent, int modifiers)
    {
        component = focusComponent;
        keyCode = modifiers;

    }

    private KeyDispatchAction(JComponent focusComponent, KeyStroke modifiers)
    {

        component = focusComponent;
        keyStroke = modifiers;

    }

    public final void actionPerformed(ActionEvent e)
    {

        // A KeyStroke, when set, takes priority over the int key code.
        if (keyStroke != null)
        {
            component.getParent().dispatchEvent(new KeyEvent(component, keyStroke.getKeyEventType(), System.currentTimeMillis(), 0, keyStroke.getKeyCode()));
        }
        else
        {
            component.getParent().dispatchEvent(new KeyEvent(component, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode));
        }

    }

}
