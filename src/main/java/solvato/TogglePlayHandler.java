package solvato;

import com.solvato.midi.MidiStroke;

final class TogglePlayHandler extends MidiStrokeAction {

    /*---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

    /*---------------------------------------------------------------------------------
     * Constructors.
     *---------------------------------------------------------------------------------*/
    TogglePlayHandler(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void perform(MidiStroke stroke, int index) {

        if (stroke.getData2() < deckController.ledOnValue) {
            return;
        }
        // While the pitch config dialog is visible, a stroke can only pause. Otherwise it toggles:
        // a stopped deck starts and a playing one stops.
        if (PitchConfigPanel.getInstance().isDialogVisible()) {
        	// set only pause, not play!
        	deckController.getDeck(index).setPlaying(false);
        	return;
        }
        deckController.getDeck(index).setPlaying(!deckController.getDeck(index).isPlaying());

    }
}
