/*
 * Passes a stroke's data2 to the pitch control of the deck for playerId. For players 1 and 2 it
 * lights that deck's pitch-center LED only when the value is exactly 64; other player ids update
 * the control but no LED.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogwheelTouchAction
    extends MidiStrokeAction
{

    private HerculesConsoleBindings2 receiver;

    JogwheelTouchAction(HerculesConsoleBindings2 bindings)
    {
        super();
        this.receiver = bindings;
    }

    @Override
    public final void perform(MidiStroke stroke, int playerId)
    {
        int data2 = stroke.getData2();

        this.receiver.getDeck(playerId).getPitchControl().setMidiValue(data2);

        if (playerId == 1)
        {
            this.receiver.sendButtonState(HerculesConsoleBindings2.pitchCenterLed1,
                                          data2 == 64);
        }

        else if (playerId == 2)
        {
            this.receiver.sendButtonState(HerculesConsoleBindings2.pitchCenterLed2,
                                          data2 == 64);
        }
    }

}
