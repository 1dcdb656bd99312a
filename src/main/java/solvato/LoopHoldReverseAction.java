package solvato;

import com.solvato.midi.MidiStroke;

/**
 * With the pitch flag set, runs the first reverse hold timer while the value is
 * at or above the threshold; else sets the reverse play direction.
 *
 */
final class LoopHoldReverseAction extends MidiStrokeAction {

    private AbstractDeckController owner;

    LoopHoldReverseAction(AbstractDeckController owner) {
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
        // PLAYMODE: PITCH
        if (owner.pitchEnabled) {
            // In pitch mode nothing happens while the first reverse hold timer is missing.
            if (owner.holdReverseTimers[0] != null) {
                if (data2 >= owner.ledOnValue) {
                    // The running checks keep repeated strokes from restarting an active timer or
                    // stopping an idle one.
                    if (!owner.holdReverseTimers[0].isRunning()) {
                        owner.holdReverseTimers[0].start();
                    }
                } else {
                    if (owner.holdReverseTimers[0].isRunning()) {
                        owner.holdReverseTimers[0].stop();
                    }
                }
            }
        // PLAYMODE: NORMAL
        } else {
            // In normal mode no value check is made, so every stroke, even one below ledOnValue,
            // sets the reverse direction.
            owner.setPlayDirection(true);
        }
    }
}
