/*
 * Fires the registered sample-player slot 11 off action, looked up by its key in ActionRegistry3's
 * action map, with a null event. The stroke and player id play no part.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SamplePlayerSlot11OffAction2
    extends MidiStrokeAction
{
    private HerculesConsoleBindings2 receiver;

    SamplePlayerSlot11OffAction2(HerculesConsoleBindings2 input)
    {

    }

    @Override
    public final void perform(MidiStroke midiStroke, int playerId)
    {
        Action action;
        (action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionKey)).actionPerformed(null);
    }

}
