package solvato;

import com.solvato.midi.MidiStroke;

/**
 * On the threshold value, resets the pitch when the pitch flag is set, else sets
 * the forward play direction.
 *
 */
final class PlayStopAction extends MidiStrokeAction {

    private AbstractDeckController owner;

    PlayStopAction(AbstractDeckController owner) {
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
        int data2 = currentStroke.getData2();
        if (data2 >= owner.ledOnValue) {
        	// pitchEnabled is set by ModeFlagAction. When it is set, the pitch is reset; otherwise
        	// the direction becomes forward (false).
        	if (owner.pitchEnabled) {
        		owner.resetPitch();
        	} else {
        		owner.setPlayDirection(false);
        	}
        }
    }
}
