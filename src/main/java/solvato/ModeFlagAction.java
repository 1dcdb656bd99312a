package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Sets the controller's pitch flag when the value is below the max value, and
 * clears it otherwise.
 *
 */
final class ModeFlagAction extends MidiStrokeAction {
   
    private AbstractDeckController owner;
 
    ModeFlagAction(AbstractDeckController owner) {
        this.owner = owner;
    }

    /**
   	 * Handles the performing of the current MIDI stroke.
   	 *
   	 * @param currentStroke MIDI stroke representing incoming MIDI data to handle.
   	 * @param deck ordinal designator of a deck receiving MIDI data to handle.
   	 */
   	@Override
    public final void perform(MidiStroke currentStroke, int deck) {
        // Only a value of ledMaxValue or above clears pitch mode. Every lower value, including 0,
        // enables it.
        owner.pitchEnabled = (currentStroke.getData2() < owner.ledMaxValue);
    }
}
