package solvato;

import com.solvato.midi.MidiStroke;

/**
 * On the threshold value, clears the stroke's data2 and passes it on to the
 * focus change action.
 *
 */
final class ChannelFocusAction extends MidiStrokeAction {

    private AbstractDeckController owner;

    ChannelFocusAction(AbstractDeckController owner) {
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
        if (currentStroke.getData2() >= owner.ledOnValue) {
            // Channel, command and data1 are read first, so the stroke can be rebuilt with only
            // data2 changed.
            int channel = currentStroke.getShortMessage().getChannel();
            int command = currentStroke.getComand();
            int data1 = currentStroke.getData1();

            // clear value for data2 byte
            currentStroke.setMidiValues(channel, command, data1, 0);

            // delegate to focus change
            MidiStrokeAction action = (MidiStrokeAction) owner.getActions().get(ActionIds.ACTION_CHANGE_FOCUS);
            // The stroke is changed in place, so the focus action and any later reader see data2
            // as 0. Nothing runs if no focus action is registered.
            if (action != null) {
                action.perform(currentStroke, deck);
            }
        }
    }
}
