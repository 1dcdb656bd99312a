/*
 * Flips the high-EQ button of a MixerPanel2 deck panel when a stroke's data2 rises above
 * midiCenterValue. A perform value of 1 picks the first deck panel and any other value picks the
 * second. Nothing happens unless the static focusMode is 0 or 1.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ToggleSelectionHandler2 extends MidiStrokeAction {
    private HerculesMidiController mixer;

    ToggleSelectionHandler2(HerculesMidiController mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke stroke, int value) {
        int data = stroke.getData2();
        // Both focusMode branches fetch the same button, so focus modes 0 and 1 behave alike here.
        // Unlike the Mixer handlers, which accept equality, a data2 equal to midiCenterValue is
        // ignored.
        if (value == 1) {
            ToggleControl selectionButton;
            if (HerculesMidiController.focusMode == 0) {
                selectionButton = MixerPanel2.getInstance().getFirstDeckPanel().getEqHighButton();
                if (data > this.mixer.midiCenterValue) {
                    selectionButton.setSelected(!selectionButton.isSelected());
                    return;
                }
            } else if (HerculesMidiController.focusMode == 1) {
                selectionButton = MixerPanel2.getInstance().getFirstDeckPanel().getEqHighButton();
                if (data > this.mixer.midiCenterValue) {
                    selectionButton.setSelected(!selectionButton.isSelected());
                    return;
                }
            }
            return;
        }
        // Any value other than 1, including 0 or a negative number, lands here and targets the
        // second deck panel.
        ToggleControl object;
        if (HerculesMidiController.focusMode == 0) {
            object = MixerPanel2.getInstance().getSecondDeckPanel().getEqHighButton();
            if (data > this.mixer.midiCenterValue) {
                object.setSelected(!object.isSelected());
                return;
            }
            return;
        }
        if (HerculesMidiController.focusMode == 1) {
            object = MixerPanel2.getInstance().getSecondDeckPanel().getEqHighButton();
            if (data > this.mixer.midiCenterValue) {
                object.setSelected(!object.isSelected());
            }
        }
    }
}
