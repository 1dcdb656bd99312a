package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener to react on changed selected cd devices.
 * 
 */
final class CDDeviceSelectionListener implements ItemListener {
    /** The owner. */
    private OpenCdDialog owner;

    /**
     * Instantiates a new cD device selection listener.
     * 
     * @param owner the owner component.
     */
    CDDeviceSelectionListener(final OpenCdDialog owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    @Override
    public final void itemStateChanged(final ItemEvent evt) {
           
        // A selection change also fires a DESELECTED event for the old item. Only the newly
        // selected item is handled.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
           
            NamedValue2 value = (NamedValue2) evt.getItem();
            owner.drive = value;
            
            // store last device
            owner.preferences.setLastCDDevice(owner.driveCombo
                    .getSelectedIndex());
            
            // also reload the selected cd content
            owner.loadSelectedCd();
            
            // and start cddb query, if enabled
            if (owner.preferences.isReadFromCDDB()) {
                // The lookup starts only after the disc has been reloaded, and only when reading
                // from CDDB is enabled.
                owner.startCddbLookup();
            }
            
        }
       
    }
}
