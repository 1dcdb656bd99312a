package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * An own listener for clicks to the checkbox in order to pass its selection as the autorefresh boolean to the controller
 */
final
class CheckBoxSelectionListener
implements ItemListener
{

    private FileArchivePanel2 owner;

    /**
     * Constructor, stores a reference to the outer object
     */
    CheckBoxSelectionListener(FileArchivePanel2 owner)
    {
        this.owner = owner;
    }


    /**
     * Fires on both select and deselect, so the controller always receives the current state.
     */
    public final void itemStateChanged(ItemEvent arg0)
    {
        // Store the selection status
        owner.controller.setAutoRefresh(owner.secondCombo.isSelected());
    }
    
}
