/*
 * Handler that queues DeckSwitchTask to focus the archive tree, then compares the stroke's
 * getData2 value with the mixer's scratchThreshold; values at or above it raise vinylModeActive2
 * and jogwheelEnabled and force MIDI mode 1.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

final class MidiPlayToggleHandler extends MidiStrokeAction
{
    private DeckMidiController2 mixer;
    
    MidiPlayToggleHandler(DeckMidiController2 mixer)
    {
        this.mixer = mixer;
    }
    
    @Override
    public final void perform(MidiStroke event, int action)
    {
        SwingUtilities.invokeLater(new DeckSwitchTask(this));
        if (event.getData2() >= mixer.scratchThreshold)
        {
            mixer.vinylModeActive2 = true;
            mixer.jogwheelEnabled = true;
            DeckMidiController2.setMidiMode(1);
        }
        else
        {
            // Below the threshold it clears jogwheelEnabled, leaves vinylModeActive2 unchanged,
            // restores the console MIDI mode and calls flushPending only when cueSaveArmed is set.
            mixer.jogwheelEnabled = false;
            DeckMidiController2.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
            if (mixer.cueSaveArmed) { mixer.flushPending(); } 
        }
    }
}
