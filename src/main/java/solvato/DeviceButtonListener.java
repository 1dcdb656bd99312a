package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Resets the device combo box of the MIDI options panel. */
final class DeviceButtonListener implements ActionListener
{
    /** Panel whose device combo box is reset. */
    private MidiOptionsPanel panel;

    /** Constructor**/
	DeviceButtonListener(final MidiOptionsPanel midiOptionsPanel)
    {
        // The listener keeps this one panel for its lifetime and resets its combo box on every
        // click.
        this.panel = midiOptionsPanel;
    }
    
    /** Resets the device combo box. **/
	@Override
	public final void actionPerformed(final ActionEvent e)
    {
        this.panel.resetDeviceCombo();
    }	
}
