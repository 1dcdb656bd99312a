/*
 * Swing action that sets the owner's effect flag and selects the flanger toggle. When the flag is
 * already set, repeated triggers do nothing.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class EnableFxAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public EnableFxAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {  
	if (!owner.fxActive) {
	    owner.fxActive = true;
	    owner.model.getFlangerToggle().setSelected(true);
	}
    }    
}
