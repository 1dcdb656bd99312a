package solvato;

import com.solvato.midi.MidiStroke;

/**
 * On the threshold value, reverses the playback when the pitch flag is set, else
 * sets the reverse play direction.
 *
 */
final class PlayReverseAction extends MidiStrokeAction {

    private AbstractDeckController owner;

    PlayReverseAction(AbstractDeckController owner) {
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
        // Values below ledOnValue are ignored in both modes.
        if (data2 >= owner.ledOnValue) {
        	// PLAYMODE: PITCH
        	if (owner.pitchEnabled) {
        		owner.reversePlayback();
        	// PLAYMODE: NORMAL
        	} else {
        		// true selects reverse, as in LoopHoldReverseAction. PlayStopAction passes false
        		// for forward.
        		owner.setPlayDirection(true);
        	}
        }
    }
}
