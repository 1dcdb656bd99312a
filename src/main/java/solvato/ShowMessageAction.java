/*
 * Shows a modal "Test" message dialog, positioned relative to the DemoPanel's frame, each time the
 * attached button fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ShowMessageAction implements ActionListener {

    private DemoPanel owner;

    ShowMessageAction(DemoPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent e) {
        JOptionPane.showMessageDialog(this.owner.frame, "Test");
    }
}
