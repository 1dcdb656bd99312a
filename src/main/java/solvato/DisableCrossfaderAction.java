/*
 * Swing action that clears the owner's crossfader flag and deselects the deck's cutoff button,
 * keeping the flag and the button in agreement.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class DisableCrossfaderAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public DisableCrossfaderAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {
	owner.crossfaderActive = false;
	owner.model.getCutoffButton().setSelected(false);
    }  
}
