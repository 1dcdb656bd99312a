/*
 * Swing action that moves the mixer's crossfader section to its previous preset. It reaches the
 * mixer through its singleton, not through the owner map.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class PreviousPresetAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public PreviousPresetAction(DeckActionMap owner) {
    }
    
    public final void actionPerformed(ActionEvent e) {   
	MixerPanel2.getInstance().getCrossfaderSection().previousPreset();
    } 
}
