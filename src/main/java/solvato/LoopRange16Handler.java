/*
 * On each MIDI stroke, sets the given deck's loop button to the 16 range and calls toggleLoop,
 * first calling toggleLoop once more if a loop with a different range is selected.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoopRange16Handler extends MidiStrokeAction {

    /*---------------------------------------------------------------------------------
    * Instance variables.
    *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    LoopRange16Handler(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void perform(MidiStroke stroke, int index) {
        SoundPlayerPanel deck = deckController.getDeck(index);
        LoopBeatButton loopingButton = deck.getLoopBeatButton();

        if (loopingButton.isSelected()) {
            if (loopingButton.getCurrentRange() != LoopRange.LOOP_RANGE_16) {
                // deactivate first if another loop range is active
                loopingButton.toggleLoop();
            }
        }
        // use new range
        loopingButton.setRange(LoopRange.LOOP_RANGE_16);
        // Traced: an idle button gets one toggleLoop; a selected loop at another range gets two
        // with setRange between; a selected 16 loop gets only this one, so repeated strokes toggle
        // it.
        loopingButton.toggleLoop();
    }
}
