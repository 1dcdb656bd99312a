/*
 * Sends the right deck slider's value to the LCD display singleton as fader 2, but only when it
 * differs from the value seen on the previous change event.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ValueChangeListener2 implements ChangeListener {
    public final void stateChanged(ChangeEvent e) {
        double newValue = deckController.rightDeckCache.getSlider().getValue();

        if (newValue != lastValue) {
            // A fractional value is truncated, so 12.7 is sent as 12; a change within one integer,
            // say 12.2 to 12.7, still sends the same 12 again.
            DenonLcdDisplay.getInstance().setFaderValue(2, (int) newValue);
        }
        lastValue = newValue;
    }

    /*---------------------------------------------------------------------------------
     * Constructors.
     *---------------------------------------------------------------------------------*/
    ValueChangeListener2(AbstractDeckController deckController2) {
        this.deckController = deckController2;
        this.lastValue = 0;
    }

    /*---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private double lastValue;

    private AbstractDeckController deckController;

}
