/*
 * Swing action that sets the owner's mid EQ kill flag and selects the mid EQ button. When the flag
 * is already set, repeated triggers do nothing.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class EnableEqMidKillAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public EnableEqMidKillAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) { 
	if (!owner.eqMidKill) {
	    owner.eqMidKill = true;
	    owner.model.getEqMidButton().setSelected(true);
	}
    }    
}
