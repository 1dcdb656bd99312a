package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the beatmatching panel of the owner.
 *
 */
final class ModeThreeListener implements ActionListener {
     
    /** Class reference */
    private MixingPreferencesPanel owner;
    /**
     * Idem.
     *
     * @param myOwner the owning panel
     */
    ModeThreeListener(MixingPreferencesPanel myOwner) {
        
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
        
        // Show the Beatmatching-Panel itself
        owner.buildBeatmatchingPanel();

        // beatmatchingPanel is read after buildBeatmatchingPanel returns, so the build must stay
        // first.
        owner.showPanel(owner.beatmatchingPanel);
    }
}
