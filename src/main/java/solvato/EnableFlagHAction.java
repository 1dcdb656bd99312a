/*
 * Swing action that turns on the high-EQ kill flag of its DeckActionMap and selects the matching
 * button of that map's model.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class EnableFlagHAction extends AbstractAction {
    
    /**
     * The deck's action map; this action changes its eqHighKill flag and its model's button.
     */
    private DeckActionMap owner;
    
    public EnableFlagHAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) { 
	// Acts only on a change, so repeated enables leave the button selection untouched.
	if (!owner.eqHighKill) {
	    owner.eqHighKill = true;
	    owner.model.getEqHighButton().setSelected(true);
	}
    }    
}
