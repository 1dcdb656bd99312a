/*
 * Turns a play stroke into deck play presses and releases, or passes it to the mixer's auto-DJ
 * action when the DJ2GO auto-DJ preference is on. Presses and releases run later on the Swing
 * event thread, while deckJogStates, indexed by deck minus one, records which deck is held.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.numark.dj2go.MidiPreferences_Numark_DJ2GO;

import javax.swing.SwingUtilities;

final class ChannelPlayStrokeHandler extends AbstractMidiReceiver {
    final LaunchpadBindings bindings;

    ChannelPlayStrokeHandler(LaunchpadBindings bindings) {
        super();
        this.bindings = bindings;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        MidiPreferences_Numark_DJ2GO preferences = MidiPreferences_Numark_DJ2GO.getInstance();
        if (preferences.isControlAutoDJ()) {
            // In auto-DJ mode only command 144 strokes reach the auto-DJ action; any other command
            // is dropped.
            if (stroke.getComand() != 144) {
                return;
            }
            AbstractMidiReceiver autoDjAction =
                (AbstractMidiReceiver) this.bindings.getMixerActionMap().get(ActionIds.ACTION_MIXER_AUTODJ);
            autoDjAction.perform(stroke, deck);
            return;
        }
        if (stroke.getComand() == 144 && stroke.getData2() >= this.bindings.ledOnValue) {
            // A deck already marked held ignores further presses until a release clears the flag.
            if (this.bindings.deckJogStates[deck - 1]) {
                return;
            }
            SwingUtilities.invokeLater(new ChannelNoteOnTask(this, deck));
            this.bindings.deckJogStates[deck - 1] = true;
        } else {
            SwingUtilities.invokeLater(new ChannelNoteOffTask(this, deck));
            this.bindings.deckJogStates[deck - 1] = false;
            return;
        }
    }
}
