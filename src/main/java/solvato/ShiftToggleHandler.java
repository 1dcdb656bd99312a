/*
 * On a stroke above the centre value, flips the controller's selectorDirty flag and sends its new
 * state to both the left and right shift buttons, so the two buttons show the same state.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ShiftToggleHandler extends AbstractMidiReceiver {

    private MidiSamplePlayerController owner;

    ShiftToggleHandler(MidiSamplePlayerController controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        if (stroke.getData2() > this.owner.midiCenterValue) {
            this.owner.selectorDirty = !this.owner.selectorDirty;
            this.owner.sendButtonState(this.owner.shiftStrokeLeft, this.owner.selectorDirty);
            this.owner.sendButtonState(this.owner.shiftStrokeRight, this.owner.selectorDirty);
        }
    }
}
