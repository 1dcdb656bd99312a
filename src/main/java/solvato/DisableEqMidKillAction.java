/*
 * Swing action that clears the owner's mid EQ kill flag and deselects the deck's mid EQ button,
 * keeping the flag and the button in agreement.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class DisableEqMidKillAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public DisableEqMidKillAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {        
	owner.eqMidKill = false;
	owner.model.getEqMidButton().setSelected(false);
    }    
}
