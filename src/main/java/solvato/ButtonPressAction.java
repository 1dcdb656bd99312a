/*
 * Acts only when a stroke's data2 is below the bindings' midiCenterValue. It then activates the
 * browser panel and clicks the record button on the master effects record panel; any other value
 * does nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ButtonPressAction
    extends MidiStrokeAction
{
    private HerculesConsoleBindings2 receiver;

    ButtonPressAction(HerculesConsoleBindings2 bindings)
    {
        super();
        this.receiver = bindings;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int playerId)
    {
        if (midiStroke.getData2() < this.receiver.midiCenterValue)
        {
            BrowserPanel.getInstance().activate();

            RecordButton recordButton;

            (recordButton = MasterEffectsPanel.getInstance().getRecordPanel().getRecordButton()).doClick();
        }
    }

}
