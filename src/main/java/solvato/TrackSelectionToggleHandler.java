/*
 * On any nonzero data2, flips the selection of the crossfader section's left button for deck 1, or
 * of its right button for any other deck. A data2 of 0 leaves both buttons unchanged.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TrackSelectionToggleHandler extends MidiStrokeAction {
    private DeckMidiReceiver manager;

    TrackSelectionToggleHandler(DeckMidiReceiver manager) {
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
		ControlItemBase sideButton = null;
        if (midiStroke.getData2() > 0) {
            if (deckNumber == 1) {
                sideButton = MixerPanel2.getInstance().getCrossfaderSection().getLeftButton();
            } else {
                sideButton = MixerPanel2.getInstance().getCrossfaderSection().getRightButton();
            }
			sideButton.setSelected(!sideButton.isSelected());
        }
    }
}
