/*
 * Couples a toggle button to the right turntable of a TurntableWidget: on each item state change,
 * a selected button starts the right spinner and a cleared one resets it.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

/**
 * GUI-Listener for right turntable
 *
 */
final class RightToggleListener implements ItemListener {

    private TurntableWidget owner;
    private JToggleButton toggle;

    /**
     * Constructor
     *
     * @param owner
     * @param toggle
     */
    RightToggleListener(TurntableWidget owner, JToggleButton toggle) {
        this.owner = owner;
        this.toggle = toggle;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        owner.setRightSpinning(this.toggle.isSelected());
    }
}
