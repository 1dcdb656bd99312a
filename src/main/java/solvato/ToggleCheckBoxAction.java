/*
 * Mirrors a stroke onto the crossfader settings check box. It is selected when data2 exceeds the
 * bindings' midiCenterValue and cleared otherwise, so the center value itself clears it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ToggleCheckBoxAction
    extends MidiStrokeAction
{
    private HerculesConsoleBindings2 receiver;

    ToggleCheckBoxAction(HerculesConsoleBindings2 bindings)
    {
        super();
        this.receiver = bindings;
    }

    @Override
    public final void perform(MidiStroke stroke, int playerID)
    {
        int data2 = stroke.getData2();

        MixerPanel2.getInstance().getCrossfaderSection().getSettingsMap().getCheckBox()
                .setSelected(data2 > this.receiver.midiCenterValue);
    }

}
