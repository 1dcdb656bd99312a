/*
 * Swing action that clears the owner's low EQ kill flag and deselects the deck's low EQ button,
 * keeping the flag and the button in agreement.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class DisableEqLowKillAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public DisableEqLowKillAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {
	owner.eqLowKill = false;
	owner.model.getEqLowButton().setSelected(false);
    }    
}
