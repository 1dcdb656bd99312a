/*
 * Passes each stroke's data2 unchanged to the gain slider of the master effects volume-gain panel,
 * for any player id.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MixerLevelAction
    extends MidiStrokeAction
{
    private HerculesConsoleBindings2 bindings;

    MixerLevelAction(HerculesConsoleBindings2 input)
    {

    }

    @Override
    public final void perform(MidiStroke midiStroke, int playerId)
    {
        MasterEffectsPanel.getInstance().getVolumeGainPanel().getGainSlider()

                .setMidiValue(midiStroke.getData2());
    }

}
