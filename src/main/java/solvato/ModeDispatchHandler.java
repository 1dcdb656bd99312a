/*
 * Routes one MIDI stroke to a jog, pitch or scratch routine of the deck panel. The choice follows
 * the static EksXp10Handler.midiMode value of 0, 1 or 2, and any other mode does nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ModeDispatchHandler extends MidiStrokeAction {
    private EksXp10Handler deckPanel;

    ModeDispatchHandler(EksXp10Handler deckPanel) {
        this.deckPanel = deckPanel;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        // A zero or negative deck number takes the index of the deck from readMidiMode.
        if (deckNumber <= 0) {
            deckNumber = this.deckPanel.readMidiMode().getIndex();
        }
        if (EksXp10Handler.midiMode == 0) {
            // In mode 0, an inactive or suspended deck gets the raw data2 as its jog state. An
            // active, unsuspended deck gets the stroke as pitch fader input.
            if (!this.deckPanel.readMidiMode().isActive() || this.deckPanel.readMidiMode().getPlayer().isSuspended()) {
                this.deckPanel.setJogState(midiStroke.getShortMessage().getData2());
            } else {
                this.deckPanel.handlePitchFader(deckNumber, midiStroke);
            }
        } else if (EksXp10Handler.midiMode == 1) {
            this.deckPanel.handleJogwheel(deckNumber, midiStroke);
        } else if (EksXp10Handler.midiMode == 2) {
            this.deckPanel.handleScratch(deckNumber, midiStroke);
        }
    }
}
