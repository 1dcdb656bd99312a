package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  Asks the controller to load settings when the load button is pressed.
 */
final class LoadButtonListener implements ActionListener {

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
    LoadButtonListener(AgcPanel owner) {
        this.owner = owner;
    }


//-------------------------------------------------------------------------------------------------
// ActionListener Interface
//-------------------------------------------------------------------------------------------------
    /**
     *  Loads settings through the controller, if there is one.
     *
     * @param event the ActionEvent
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        // With a null controller, as when the panel is shown without a host, the button does
        // nothing.
        if (owner.controller != null) {
            // Loading is left entirely to the controller.
            owner.controller.loadFromFile();
        }
    }
}
