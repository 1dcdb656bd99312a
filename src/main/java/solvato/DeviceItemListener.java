package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** And handler to deal with selecting one of the pre-defined mapping choices. */
final class DeviceItemListener implements ItemListener
{
    /** Panel to update. */
    private MidiOptionsPanel panel;
    
    /** Constructor **/
	DeviceItemListener(final MidiOptionsPanel midiOptionsPanel)
    {
        this.panel = midiOptionsPanel;
    }
    
    /** Handler to call on item selection events */
	@Override
	public final void itemStateChanged(final ItemEvent e)
    {
        // Item listeners also get a DESELECTED event for the previous item, so only the newly
        // selected item is handled.
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            // The combo items must be MidiMapItem values, or this cast throws.
            MidiMapItem deviceList = (MidiMapItem)e.getItem();
            
            // MANUAL shows the lists and no mapping details. Any other item hides the lists and
            // shows its own details.
            if (deviceList == MidiMapItem.MANUAL)
            {
                this.panel.setListsVisible(true);
            }
            else
            {
                this.panel.setListsVisible(false);
                this.panel.showMappingDetails(deviceList);
            }
        }
    }   	
}
