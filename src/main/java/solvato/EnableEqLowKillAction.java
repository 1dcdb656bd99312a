/*
 * Swing action that sets the owner's low EQ kill flag and selects the low EQ button. When the flag
 * is already set, repeated triggers do nothing.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class EnableEqLowKillAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public EnableEqLowKillAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {    
	if (!owner.eqLowKill) {
	    owner.eqLowKill = true;
	    owner.model.getEqLowButton().setSelected(true);
	}
    }    
}
