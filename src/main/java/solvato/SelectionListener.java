/*
 * Keeps the header text in step with the selection. On each SELECTED item event it passes the new
 * item to updateHeaderText; deselection events are ignored.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SelectionListener implements ItemListener {
        private StyledComboBoxUI owner;

        SelectionListener(StyledComboBoxUI owner) {
            this.owner = owner;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                // Items are assumed to be ExpandablePanel instances.
                owner.updateHeaderText((ExpandablePanel) e.getItem());
            }
        }
    }
