/*
 * On every stroke, press or release, presses the loop-beat button of the deck that the shared
 * DualSoundPlayer returns for the stroke's channel.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ClearDeckAction extends MidiStrokeAction {

    ClearDeckAction(AbstractDeckController parent) {}

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        DualSoundPlayer player = DualSoundPlayer.getInstance();
        Deck con = player.getPlayer(channel);
        ControlItemBase itemBase = con.getLoopBeatButton();
        itemBase.press();
    }

    private AbstractDeckController mixer;
}
