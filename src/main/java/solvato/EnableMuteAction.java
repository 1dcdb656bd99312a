/*
 * Swing action that sets the owner's muted flag and selects the muted button. When the flag is
 * already set, repeated triggers do nothing.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class EnableMuteAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public EnableMuteAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {
	if (!owner.muted) {
	    owner.muted = true;
	    owner.model.getMutedButton().setSelected(true);
	}
    }    
}
