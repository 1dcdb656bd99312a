/*
 * Mirrors the keyboard focus of the component it is added to onto two console lights. Gaining
 * focus lights focusGainedStroke and darkens focusLostStroke, and losing focus does the reverse,
 * so one light is on after each event.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class HerculesFocusListener implements FocusListener {
	
	
	private HerculesConsoleBindings2 owner;
	
	HerculesFocusListener(HerculesConsoleBindings2 deviceBindings) {
		owner = deviceBindings;
	}

	@Override
	public final void focusGained(FocusEvent evt) {
		
		
		owner.sendButtonState(owner.focusGainedStroke, true);
		owner.sendButtonState(owner.focusLostStroke, false);
		
	}
	
	@Override
	public final void focusLost(FocusEvent evt) {

		owner.sendButtonState(owner.focusLostStroke, true);
		owner.sendButtonState(owner.focusGainedStroke, false);
		
	}
}
