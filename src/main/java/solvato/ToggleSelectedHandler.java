/*
 * Flips the browser panel's selection checkbox on each MIDI value at or above ledOnValue; lower
 * values and the deck index are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ToggleSelectedHandler extends MidiStrokeAction {

    /*---------------------------------------------------------------------------------
    * Instance variables.
    *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    ToggleSelectedHandler(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void perform(MidiStroke stroke, int index) {
        if (stroke.getData2() < deckController.ledOnValue) {
            return;
        }
        ThemedCheckBox selectionBox = BrowserPanel.getInstance().getSelectionBox();
        // Reads the state and writes its inverse, on the thread that called perform rather than
        // through invokeLater; two high values in a row restore the original state.
        selectionBox.setSelected(!selectionBox.isSelected());
    }
}
