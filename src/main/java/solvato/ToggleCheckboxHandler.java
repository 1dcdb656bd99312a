/*
 * Selects the crossfader toggle button when data2 exceeds the mapper's jogThreshold and deselects
 * it otherwise, so the button follows the control's current value.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ToggleCheckboxHandler extends MidiStrokeAction {
    private HerculesDeckMapper mixer;

    ToggleCheckboxHandler(HerculesDeckMapper mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        int data2 = midiStroke.getData2();
        MixerPanel2.getInstance().getCrossfaderSection().getButtonSection().getToggleButton().setSelected(data2 > this.mixer.jogThreshold);
    }
}
