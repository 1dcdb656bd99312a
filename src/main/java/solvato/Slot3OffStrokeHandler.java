package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

/**
 * Switches off sample player slot 3, or slot 7 while shift is held.
 */
final class Slot3OffStrokeHandler extends MidiStrokeAction {

    /**
     * The MidiDeckController that is listening to these events.
     */
    private MidiDeckController2 mixer;

    /**
     * Constructs a handler for the specified controller.
     */
    Slot3OffStrokeHandler(MidiDeckController2 midiController) {
        this.mixer = midiController;
    }

    /**
     * deck selects the shift entry and must be 1 or 2, or setJogState throws. Each call runs
     * exactly one of slot 7 off or slot 3 off, never both.
     */
    @Override
    public final void perform(MidiStroke midiStroke, int deck) {

        // shifted: switch off slot 7
        if (this.mixer.setJogState(deck)) {
            Action action7 = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionKey);
            action7.actionPerformed(null);
            return;


        }
        //otherwise switch off slot 3
        Action action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionKey);
        action.actionPerformed(null);

    }
}
