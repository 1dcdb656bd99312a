/*
 * The UI instance registers itself as the button's focus listener, next to the usual basic button
 * listener. The same object therefore serves every button it is installed on and reads the button
 * from each event's source.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/** A toggle ButtonUI that repaints on focus changes and releases the
 * armed and pressed state when the button loses focus.
 */
public final class FocusingToggleButtonUI extends BasicToggleButtonUI implements FocusListener {

	public void focusGained(final FocusEvent e) {
		final AbstractButton b = (AbstractButton) e.getSource();
		b.repaint();
	}
	
	public void focusLost(final FocusEvent e) {
		final AbstractButton b = (AbstractButton) e.getSource();
		final ButtonModel m = b.getModel();
		// Disarming before clearing the press matters. A default button model fires its action
		// when pressed is cleared while still armed, so this order ends a press interrupted by
		// focus loss without firing.
		m.setArmed(false);
		m.setPressed(false);
		b.repaint();
	}
	
	@Override
	protected void installListeners(final AbstractButton b) {
		final BasicButtonListener buttonListener;
		
		// The basic listener registrations are done here in place of the superclass version. If no
		// button listener is created, nothing is registered, not even this focus listener.
		if( ( buttonListener = createButtonListener(b) ) != null ) {
			b.addMouseListener   ( buttonListener );
            b.addMouseMotionListener( buttonListener );
            b.addPropertyChangeListener( buttonListener );
            b.addChangeListener  ( buttonListener );
            b.addFocusListener   ( this );
		}
	}

	
}
