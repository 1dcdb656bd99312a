/*
 * Mirrors a window's focus onto a FocusBorder: gaining focus sets it focused and losing focus
 * clears it.
 */
package solvato;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Passes window focus changes on to the target.
 */
final class WindowFocusHandler implements WindowFocusListener {

	private FocusBorder target;
	
	WindowFocusHandler( FocusBorder target ) {
		this.target = target;
	}

	@Override
	public final void windowGainedFocus(WindowEvent e) {
		target.setFocused( true );
	}

	@Override
	public final void windowLostFocus(WindowEvent e) {
		target.setFocused( false );
	}

}
