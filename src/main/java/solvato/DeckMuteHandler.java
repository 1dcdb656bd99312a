/*
 * On any stroke, whatever its value, toggles mute on the control of the DualSoundPlayer player's
 * playlist view for the stroke's deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckMuteHandler extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    DeckMuteHandler(Radius1000Controller controller) {
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        ControlItemBase control;
        (control = DualSoundPlayer.getInstance().getPlayer(deck).getPlaylistView().getControl()).toggleMute();
    }
}
