/*
 * On a stroke above the centre value, stores selector value 1 for the channel, which the slot on
 * and off handlers map to SLOT8, then updates the jog state for that channel.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SamplePlayerSlotTriggerHandler extends AbstractMidiReceiver {

    private MidiSamplePlayerController owner;

    SamplePlayerSlotTriggerHandler(MidiSamplePlayerController controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        if (stroke.getData2() > this.owner.midiCenterValue) {
            this.owner.selectorValues.put(channel, 1);
            this.owner.setJogState(channel);
        }
    }
}
