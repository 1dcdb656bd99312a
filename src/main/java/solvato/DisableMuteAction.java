/*
 * Swing action that clears the owner's muted flag and deselects the deck's muted button, keeping
 * the flag and the button in agreement.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class DisableMuteAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public DisableMuteAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {
	owner.muted = false;
	owner.model.getMutedButton().setSelected(false);
    }    
}
