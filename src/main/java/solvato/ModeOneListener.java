package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the sound-player panel of the owner.
 *
 */
final class ModeOneListener implements ActionListener {
     
    /** Class reference */
    private MixingPreferencesPanel owner;
    /**
     * Idem.
     *
     * @param myOwner the owning panel
     */
    ModeOneListener(MixingPreferencesPanel myOwner) {
        
        super();
                        
        // All state lives in the owner; this listener only switches its visible panel.
        this.owner = myOwner;                       
    }
        
    /**
     * Invoked when an action occurs.
     * @param evt The event that occured
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        
        // Build the sound player page
        owner.buildSoundPlayerPage();
        
        // buildSoundPlayerPage only has to run before
        // soundPlayerPanel is shown.
        owner.showPanel(owner.soundPlayerPanel);
    }
}
