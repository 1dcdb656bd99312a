/*
 * Starts a vinyl jog for the stroke's player through the bindings, but only while the shared
 * static jogMode is 0; in any other mode the stroke does nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ScrollListAction
    extends MidiStrokeAction
{
    private HerculesConsoleBindings2 receiver;

    ScrollListAction(HerculesConsoleBindings2 bindings)
    {
        super();
        this.receiver = bindings;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int playerId)
    {
        if (HerculesConsoleBindings2.jogMode != 0)
        {
            return;
        }

        this.receiver.beginVinylJog(playerId);
    }

}
