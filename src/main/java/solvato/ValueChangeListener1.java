/*
 * Forwards the left deck slider's value to the LCD display singleton as fader 1 on each change
 * event, skipping events that leave the value where it was; lastValue remembers the previous
 * reading.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ValueChangeListener1 implements ChangeListener {

    /*---------------------------------------------------------------------------------
     * ChangeListener methods.
     *---------------------------------------------------------------------------------*/
    public final void stateChanged(ChangeEvent e) {
        double newValue = deckController.leftDeckCache.getSlider().getValue();

        if (newValue != lastValue) {
            // A fractional value is truncated by the cast, 63.9 becoming 63; ValueChangeListener2
            // does the same for the right deck as fader 2.
            DenonLcdDisplay.getInstance().setFaderValue(1, (int) newValue);
        }
        lastValue = newValue;
    }

    /*---------------------------------------------------------------------------------
     * Constructors.
     *---------------------------------------------------------------------------------*/
    ValueChangeListener1(AbstractDeckController deckController2) {
        this.deckController = deckController2;
        // Starting at 0 means a first reading of 0 sends nothing, while any other first value is
        // sent.
        this.lastValue = 0;
    }

    /*---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private double lastValue;

    private AbstractDeckController deckController;
}
