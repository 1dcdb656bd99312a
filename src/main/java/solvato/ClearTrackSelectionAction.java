/*
 * Swing action that looks up the panel for the owning map's deck through the main window's deck
 * manager and turns its playback off.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class ClearTrackSelectionAction extends AbstractAction {
    
    private DeckActionMap owner;
       
    public ClearTrackSelectionAction(DeckActionMap owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {
	SoundPlayerPanel p = MainWindow2.getInstance().getDeckManager()
			.getDeckPanel(owner.deck);
	p.setPlaybackEnabled(false);
    }    
}
