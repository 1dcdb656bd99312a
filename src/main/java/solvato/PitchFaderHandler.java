package solvato;

import com.solvato.midi.MidiStroke;

final class PitchFaderHandler extends AbstractMidiReceiver {

    private MidiSamplePlayerController owner;

    /** The deck controller whose decks' pitch the fader sets (see the second constructor). */
    private AbstractDeckController deckController;

    PitchFaderHandler(MidiSamplePlayerController controller) {
        this.owner = controller;
    }

    /**
     * The pitch fader of a deck controller (ACTION_SP_PITCH_FADER): the fader's value (0..127,
     * centre 64) sets the pitch of the deck the stroke is for.
     */
    PitchFaderHandler(AbstractDeckController controller) {
        this.deckController = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        if (this.deckController != null) {
            SoundPlayerPanel deck = this.deckController.getDeck(channel);
            if (deck != null) {
                deck.getPitchControl().setPitchFromMidi(stroke.getData2());
            }
            return;
        }
        PanelRegistry registry = PanelRegistry.getInstance();
        VolumeSlider4 slider = registry.samplerPanel.getVolumeSection().getSlider();
        // Scales the MIDI value onto the slider range. The multiplication comes first so
        // truncation happens only once. For example, 64 with maximum 1000 and ledMaxValue 127
        // gives 503.
        slider.setValueSilently(stroke.getData2() * slider.getMaximum() / this.owner.ledMaxValue, false);
    }
}
