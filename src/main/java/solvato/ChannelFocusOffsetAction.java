package solvato;

import com.solvato.midi.MidiStroke;

/**
 * On the threshold value, sets the stroke's data2 to the controller's max value
 * and passes it on to the focus change action.
 *
 */
final class ChannelFocusOffsetAction extends MidiStrokeAction {

    private AbstractDeckController owner;

    ChannelFocusOffsetAction(AbstractDeckController owner) {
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

            // Channel, command and data1 are kept, so that only data2 changes when the stroke is
            // rebuilt.
            int channel = currentStroke.getShortMessage().getChannel();
            int command = currentStroke.getComand();
            int data1 = currentStroke.getData1();

            // set data2 byte to the max value
            currentStroke.setMidiValues(channel, command, data1, owner.ledMaxValue);

            MidiStrokeAction action = (MidiStrokeAction) owner.getActions().get(ActionIds.ACTION_CHANGE_FOCUS);
            // The focus action gets the same stroke object, now holding ledMaxValue in data2.
            // Nothing runs if no focus action is registered.
            if (action != null) {
                action.perform(currentStroke, deck);
            }
        }
    }
}
