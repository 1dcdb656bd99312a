package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Imports a MIDI map into the MIDI options panel. */
final class ImportAction implements ActionListener
{
    /** Panel that performs the import. */
    private MidiOptionsPanel panel;

    /** Constructor **/
	ImportAction(final MidiOptionsPanel midiOptionsPanel)
    {
        this.panel = midiOptionsPanel;
    }
    
    /** Handler to call on button-clicks */
	@Override
	public final void actionPerformed(final ActionEvent e)
    {
        // Every click starts an import, and the event itself is not inspected.
        this.panel.importMidimap();
    }	
}
