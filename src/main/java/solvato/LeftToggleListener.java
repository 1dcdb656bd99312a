/*
 * Couples a toggle button to the left turntable of a TurntableWidget: on each item state change, a
 * selected button starts the left spinner and a cleared one resets it.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

/**
 * GUI-Listener for left turntable
 *
 */
final class LeftToggleListener implements ItemListener {

    private TurntableWidget owner;
    private JToggleButton toggle;

    /**
     * Constructor
     *
     * @param owner
     * @param toggle
     */
    LeftToggleListener(TurntableWidget owner, JToggleButton toggle) {
        this.owner = owner;
        this.toggle = toggle;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        owner.setLeftSpinning(this.toggle.isSelected());
    }
}
