package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  Asks the controller to save settings when the save button is pressed.
 */
final class SaveButtonListener implements ActionListener {

//-------------------------------------------------------------------------------------------------
// Private data
//-------------------------------------------------------------------------------------------------
    private AgcPanel owner;


//-------------------------------------------------------------------------------------------------
// Construction
//-------------------------------------------------------------------------------------------------
    /**
     *  Constructor.
     *
     * @param owner The owning AgcPanel.
     */
    SaveButtonListener(AgcPanel owner) {
        this.owner = owner;
    }


//-------------------------------------------------------------------------------------------------
// ActionListener Interface
//-------------------------------------------------------------------------------------------------
    /**
     *  Saves settings through the controller, if there is one.
     *
     * @param event the ActionEvent
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        // With a null controller the button does nothing.
        if (owner.controller != null) {
            // Saving is left entirely to the controller.
            owner.controller.saveToFile();
        }
    }
}
