/*
 * Opens the owner combo box's popup each time the arrow button fires an action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PopupActionListener implements ActionListener {

        private StyledComboBoxUI owner;

        PopupActionListener(StyledComboBoxUI owner) {
            this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            owner.showPopup();
        }
    }
