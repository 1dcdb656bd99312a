/*
 * Swing action that sets the owner's resonance flag and selects the resonance button. When the
 * flag is already set, repeated triggers are ignored entirely.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class EnableFxResonanceAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public EnableFxResonanceAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {
	if (!owner.fxResonanceActive) {
	    owner.fxResonanceActive = true;
	    owner.model.getResonanceButton().setSelected(true);
	}
    }    
}
