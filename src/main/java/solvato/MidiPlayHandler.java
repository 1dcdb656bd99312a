/*
 * Handler that queues PlayStateTask to focus the archive tree, then branches on the stroke's
 * getData2 value against scratchThreshold.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

final class MidiPlayHandler extends MidiStrokeAction
{
    private MixerController2 controller;
    
    MidiPlayHandler(MixerController2 controller)
    {
        this.controller = controller;
    }
    
    @Override
    public final void perform(MidiStroke event, int action)
    {
        SwingUtilities.invokeLater(new PlayStateTask(this));
        if (event.getData2() >= controller.scratchThreshold)
        {
            // At or above the threshold it enables the jog wheel, sets vinylModeActive2 and forces
            // MIDI mode 1.
            controller.jogwheelEnabled = true;
            controller.vinylModeActive2 = true;
            MixerController2.setMidiMode(1);
        }
        else
        {
            // Below it the console's MIDI mode is restored, and flushPending runs only when
            // jogwheelEnabled is set; this handler sets that flag but never clears it.
            controller.vinylModeActive2 = false;
            MixerController2.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
            if (controller.jogwheelEnabled) { controller.flushPending(); } 
        }
    }
}
