/*
 * Sets the sampler volume slider from a stroke, scaling data2 to the slider's range.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MasterVolumeAction3
    extends MidiStrokeAction
{
    private HerculesConsoleBindings2 receiver;

    MasterVolumeAction3(HerculesConsoleBindings2 input)
    {
        super();
        this.receiver = input;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int playerId)
    {
        PanelRegistry registry;

        VolumeSlider4 slider = (registry =
                PanelRegistry.getInstance()).
            samplerPanel.
            getVolumeSection().
            getVolumeSlider();


        // Multiplying before dividing keeps integer precision: with a maximum of 100 and
        // ledMaxValue 127, a data2 of 64 gives 6400 / 127 = 50.
        slider.setValue(midiStroke.getData2() *
                slider.

                        getMaximum() /
                this.receiver.

                    ledMaxValue, false);
    }

}
