/*
 * Handler that queues PlaylistSelectTask to select and focus the track table, then sets
 * jogwheelEnabled and MIDI mode 1 when getData2 reaches scratchThreshold, or clears the flag and
 * restores the console's configured mode otherwise; it never touches the vinyl flags.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

final class MidiPlaylistHandler extends MidiStrokeAction
{
    private DeckMidiController2 mixer;
    
    MidiPlaylistHandler(DeckMidiController2 mixer)
    {
        this.mixer = mixer;
    }
    
    @Override
    public final void perform(MidiStroke event, int action)
    {
        SwingUtilities.invokeLater(new PlaylistSelectTask(this));
        if (event.getData2() >= mixer.scratchThreshold)
        {
            mixer.jogwheelEnabled = true;
            DeckMidiController2.setMidiMode(1);
        }
        else
        {
            mixer.jogwheelEnabled = false;
            DeckMidiController2.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
        }
    }
}
