/*
 * Starts the deck's playback through its player control and sets the loaded flag, but only while
 * the flag is clear. DisableLoadedAction clears the flag again.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class EnableLoadedAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public EnableLoadedAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {
	if (!owner.loaded) {
	    owner.getDeckModel().getPlayerControl().startPlayback();
	    owner.loaded = true;
	}
    }    
}
