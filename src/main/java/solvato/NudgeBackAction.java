/*
 * Swing action that nudges the owning deck's playback by -5 through its playback control.
 * NudgeForwardAction uses +5.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class NudgeBackAction extends AbstractAction {
	
    private DeckActionMap owner;
    
    public NudgeBackAction(DeckActionMap owner) {   
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {              
	owner.getDeckModel().getPlaybackControl().nudge(-5);
    }    
}
