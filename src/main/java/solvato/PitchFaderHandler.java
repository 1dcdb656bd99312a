package solvato;

import com.solvato.midi.MidiStroke;

final class PitchFaderHandler extends AbstractMidiReceiver {

    private MidiSamplePlayerController owner;

    PitchFaderHandler(MidiSamplePlayerController controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        PanelRegistry registry = PanelRegistry.getInstance();
        VolumeSlider4 slider = registry.sourcePanel.getVolumeSection().getSlider();
        // Scales the MIDI value onto the slider range. The multiplication comes first so
        // truncation happens only once. For example, 64 with maximum 1000 and ledMaxValue 127
        // gives 503.
        slider.setValueSilently(stroke.getData2() * slider.getMaximum() / this.owner.ledMaxValue, false);
    }
}
