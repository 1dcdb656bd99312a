/*
 * Passes every item event from the Master check box on to its panel as the box's current selected
 * state, so both checking and unchecking reach setMasterState.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class MasterItemListener implements ItemListener {

    MasterItemListener(MasterMixerPanel panel, ColoredCheckBox box) {
            owner = panel;
            checkBox = box;
    }

    public final void itemStateChanged(ItemEvent e) {
            
            owner.setMasterState(checkBox.isSelected());
    }

    private ColoredCheckBox checkBox;
    private MasterMixerPanel owner;
}
