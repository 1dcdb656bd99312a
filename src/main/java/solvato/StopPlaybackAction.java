/*
 * Swing action that stops playback in the browser panel's singleton rather than in any deck.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class StopPlaybackAction extends AbstractAction {
    
    private DeckActionMap owner;

    public StopPlaybackAction(DeckActionMap owner) {
    }
    
    public final void actionPerformed(ActionEvent e) {
	BrowserPanel.getInstance().stopPlayback();
    }
}
