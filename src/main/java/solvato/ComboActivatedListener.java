/*
 * Mirrors the combo box's "comboboxActivated" property onto the owner's header button, selecting
 * it with yellow text when true and deselecting it with white text when false.
 */
package solvato;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ComboActivatedListener implements PropertyChangeListener {

        private StyledComboBoxUI owner;

        ComboActivatedListener(StyledComboBoxUI owner) {
            this.owner = owner;
        }

        @Override
        public void propertyChange(PropertyChangeEvent pce) {
            // Unboxing requires a non-null Boolean new value.
            final boolean fl = (Boolean)pce.getNewValue();
            owner.headerButton.setSelected(fl);
            if (fl) {
                owner.headerButton.setForeground(Color.yellow);
            } else {
                owner.headerButton.setForeground(Color.white);
            }
        }

    }
