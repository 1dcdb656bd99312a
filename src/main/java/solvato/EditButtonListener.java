/*
 * Add-button handler: it opens the shared UserManagementPopup for the panel, anchored on the
 * toolbar's button panel.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

final class EditButtonListener implements ActionListener {

    private UserGroupPanel panel;

    EditButtonListener(UserGroupPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        // getInstance receives the panel, so the popup can call back into it.
        UserManagementPopup.getInstance(panel).showFor(panel.toolbar.getPanel());
    }
}
