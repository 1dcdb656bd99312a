package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is responsible for enabling and disabling the option for
 * using the remote control. 
 *
 */
final class RemoteControlToggleListener implements ItemListener {

    /** The GUI component and delegate */
    private RemoteControlPanel owner;

    /**
     * Idem.
     * @param myOwner the boss
     */
    RemoteControlToggleListener(RemoteControlPanel myOwner) {

        this.owner = myOwner;
    }

    /**
     * Invoked when an item has been selected or deselected.
     * The code written for this method performs the operations
     * that need to occur when an item is selected (or deselected).
     * @param evt The event that occured
     */
    @Override
    public final void itemStateChanged(ItemEvent evt) {

        // If we need to, start the remote control server
    	if (owner.enableCheckBox.isSelected()) {
    		// Each event starts or stops the server according to the box's current state, so the
    		// server follows the box, including changes made by loadSettings.
    		NettyRemoteServer.getInstance().start();
    	}
    	else {
    		// Else, stop the server
    		NettyRemoteServer.getInstance().stop();
    	}
    }
}
