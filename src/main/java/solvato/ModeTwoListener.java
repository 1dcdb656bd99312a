package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the auto-DJ panel of the owner.
 *
 */
final class ModeTwoListener implements ActionListener {
     
    /** Class reference */
    private MixingPreferencesPanel owner;
    /**
     * Idem.
     *
     * @param myOwner the owning panel
     */
    ModeTwoListener(MixingPreferencesPanel myOwner) {
        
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
        
        // Show the Auto-DJ-Panel itself
        owner.buildAutoDjPanel();

        
        // The field is read only after buildAutoDjPanel returns, so whatever that call sets up is
        // in place when it is shown.
        owner.showPanel(owner.autoDjPanel);
    }
}
