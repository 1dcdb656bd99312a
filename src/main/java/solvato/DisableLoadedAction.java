/*
 * Swing action that clicks the deck's play button and then clears the loaded flag, so a later
 * EnableLoadedAction starts playback again.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class DisableLoadedAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public DisableLoadedAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {
	owner.getDeckModel().getPlayButton().doClick(0);
	owner.loaded = false;
    }
    
}
