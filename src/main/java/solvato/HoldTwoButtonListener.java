/*
 * Keeps the controller's holdTwoKey flag equal to whether holdTwoButton is being pressed, updated
 * on every change event the listener receives.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Syncs mixer userinterface button to holdTwo key
 * 
 */
final class HoldTwoButtonListener implements ChangeListener {

    /*---------------------------------------------------------------------------------
     *  ChangeListener methods.
     *---------------------------------------------------------------------------------*/
    public final void stateChanged(ChangeEvent e) {
        // Read from holdTwoButton itself rather than the event, so the flag follows that button
        // even if the listener is attached elsewhere; releasing the button makes isPressed false
        // and writes false.
        deckController.setFlag(deckController.holdTwoKey, deckController.holdTwoButton.getModel().isPressed());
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
    HoldTwoButtonListener(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

}
