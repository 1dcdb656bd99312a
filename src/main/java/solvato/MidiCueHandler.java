/*
 * MIDI handler that on each stroke queues PlaylistSelectTaskAlt to select and focus the track
 * table, then compares the stroke's getData2 value with scratchThreshold: at or above it sets
 * vinylModeActive2 and MIDI mode 1, below it clears the flag and restores the console's configured
 * MIDI mode.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

final class MidiCueHandler extends MidiStrokeAction
{
    private MixerController2 controller;
    
    MidiCueHandler(MixerController2 controller)
    {
        this.controller = controller;
    }
    
    @Override
    public final void perform(MidiStroke event, int action)
    {
        SwingUtilities.invokeLater(new PlaylistSelectTaskAlt(this));
        if (event.getData2() >= controller.scratchThreshold)
        {
            controller.vinylModeActive2 = true;
            MixerController2.setMidiMode(1);
        }
        else
        {
            controller.vinylModeActive2 = false;
            MixerController2.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
        }
    }
}
