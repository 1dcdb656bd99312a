/*
 * Swing action that sets the owner's crossfader flag and selects the cutoff button. When the flag
 * is already set it does nothing, so repeated triggers are ignored.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class EnableCrossfaderAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public EnableCrossfaderAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {
	if (!owner.crossfaderActive) {
	    owner.crossfaderActive = true;
	    owner.model.getCutoffButton().setSelected(true);
	}
    }    
}
