/*
 * On each button click, asks the panel to open a new background color chooser for its table.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChangeBgListener implements ActionListener {
    ChangeBgListener(MainPanel3 mainPanel3) {
        super();
        this.panel = mainPanel3;
    }

    private MainPanel3 panel;

    public final void actionPerformed(ActionEvent e) {
        this.panel.showBackgroundChooser();
    }
}
