package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes the selection state of an item to the controller for channel 1.
 */
final class MixerToggleListener implements ItemListener {

    //--- instance variables ---
    private MidiDeckController owner;

    //--- constructor ---
    MixerToggleListener(MidiDeckController value) {
        // Stores the controller whose channel 1 knob LED follows this item's selection state.
        owner = value;
    }

    //--- item listening ---
    @Override
    public final void itemStateChanged(ItemEvent e) {
        boolean toggled = false;
        if (e.getStateChange() == ItemEvent.SELECTED) {
            toggled = true;
        }
        // Any state other than SELECTED, including DESELECTED, switches the channel 1 knob LED
        // off.
        owner.setKnobLed(1, toggled);
    }
}
