package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Applies the selection and shows the table panel of the MIDI options panel. */
final class MappingButtonListener implements ActionListener
{
    /** Panel to update. */
    private MidiOptionsPanel panel;

    /** Constructor**/
	MappingButtonListener(final MidiOptionsPanel midiOptionsPanel)
    {
        this.panel = midiOptionsPanel;
    }
    
    /** Applies the selection, then shows the table panel. **/
	@Override
	public final void actionPerformed(final ActionEvent e)
    {
        // The selection is applied first, so the table panel is shown only after applySelection
        // has returned.
        this.panel.applySelection();
        
        this.panel.setContentPanel(this.panel.tablePanel);
    }	
}
