/*
 * Swing action that clears the owner's resonance flag and deselects the deck's resonance button,
 * keeping the flag and the button in agreement.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class DisableFxResonanceAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public DisableFxResonanceAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {
	owner.fxResonanceActive = false;
	owner.model.getResonanceButton().setSelected(false);
    }
}
