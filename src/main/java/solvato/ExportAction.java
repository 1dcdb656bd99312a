package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Exports the MIDI map of the MIDI options panel. */
final class ExportAction implements ActionListener
{
    /** Panel that performs the export. */
    private MidiOptionsPanel panel;

    /** Constructor **/
	ExportAction(final MidiOptionsPanel midiOptionsPanel)
    {
        this.panel = midiOptionsPanel;
    }
    
    /** Handler to call on button-clicks */
	@Override
	public final void actionPerformed(final ActionEvent e)
    {
        // Every click starts an export, and the event itself is not inspected.
        this.panel.exportMidimap();
    }	
}
