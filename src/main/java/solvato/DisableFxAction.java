/*
 * Swing action that clears the owner's effect flag and deselects the deck's flanger toggle,
 * keeping the flag and the toggle in agreement.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class DisableFxAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public DisableFxAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {
	owner.fxActive = false;
	owner.model.getFlangerToggle().setSelected(false);
    }    
}
