/*
 * Writes the controller's holdOneKey flag from holdOneButton's pressed state on each change event,
 * so the flag is true while the button is held and false once it is let go.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Syncs mixer userinterface button to holdOne key
 * 
 */
final class HoldOneButtonListener implements ChangeListener {

    /*---------------------------------------------------------------------------------
     *  ChangeListener methods.
     *---------------------------------------------------------------------------------*/
    public final void stateChanged(ChangeEvent e) {
        // The value comes from holdOneButton's model rather than the event, so every change event,
        // whatever triggered it, rewrites the flag with the button's current pressed state and a
        // release writes false.
        deckController.setFlag(deckController.holdOneKey, deckController.holdOneButton.getModel().isPressed());
    }

    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

    /*
     *---------------------------------------------------------------------------------
     * Constructors.
     *---------------------------------------------------------------------------------*/
    HoldOneButtonListener(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

} // End class HoldOneButtonListener
