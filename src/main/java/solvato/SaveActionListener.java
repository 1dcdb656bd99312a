/*
 * Save button listener: each action calls saveAll on the UserGroupPanel passed in at construction;
 * the event's contents are not used.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveActionListener implements ActionListener {
    private UserGroupPanel controller;
    private UserEditPanel owner;

    SaveActionListener(UserEditPanel userEditPanel, UserGroupPanel userGroupPanel) {
        controller = userGroupPanel;
    }

    public final void actionPerformed(ActionEvent event) {
        controller.saveAll();
    }
}
