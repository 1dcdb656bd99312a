/*
 * Turns any action on the config button into the owner's firePopupChanged(true), which fires
 * "configDialogChanged" on the combo box.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigDialogListener implements ActionListener {

        private StyledComboBoxUI owner;

        ConfigDialogListener(StyledComboBoxUI owner) {
            this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent event) {
            owner.firePopupChanged(true);
        }
    }
