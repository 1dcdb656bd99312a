/*
 * Mouse handler for the header button. A right click opens the popup and consumes the event. Any
 * other click selects the header, requests focus for the combo box and, for a MixerComboBox, marks
 * it activated.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class ToggleMouseListener extends MouseAdapter {

        private StyledComboBoxUI owner;

        ToggleMouseListener(StyledComboBoxUI owner) {
            this.owner = owner;
        }

        @Override
        public void mouseClicked(final MouseEvent event) {
            if (SwingUtilities.isRightMouseButton(event)) {
                
                owner.showPopup();
                event.consume();
            } else {
                owner.headerButton.setSelected(true);
               
                owner.getComboBox().requestFocus();
                if (owner.getComboBox() instanceof MixerComboBox) {
                    ((MixerComboBox)owner.getComboBox()).setActivated(true);
                }
            }
        }
    }
