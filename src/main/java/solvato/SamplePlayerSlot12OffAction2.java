/*
 * Fires the registered sample-player slot 12 off action, found by its key in ActionRegistry3's
 * action map, with a null event. The stroke and player id passed in are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SamplePlayerSlot12OffAction2
    extends MidiStrokeAction
{

    private HerculesConsoleBindings2 receiver;

    SamplePlayerSlot12OffAction2(HerculesConsoleBindings2 bindings)
    {

    }

    @Override
    public final void perform(MidiStroke unused, int unused2)
    {
        Action action;
        (action = ActionRegistry3.getInstance().
            getActionMap().
            get(ActionId.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionKey)).
            actionPerformed(null);
    }

}
