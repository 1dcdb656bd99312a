/*
 * A Swing action that sets the owner's eqHighKill flag to false and deselects the EQ high button
 * of the owner's model.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class DisableFlagHAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public DisableFlagHAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {        
	// Runs every time, unlike the enable action; flag and button always end up false.
	owner.eqHighKill = false;
	owner.model.getEqHighButton().setSelected(false);
    }    
}
