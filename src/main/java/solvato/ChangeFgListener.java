/*
 * On each button click, asks the panel to open a new foreground color chooser for its table.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChangeFgListener implements ActionListener {
    private MainPanel3 panel;

    ChangeFgListener(MainPanel3 mainPanel3) {
        super();
        this.panel = mainPanel3;
    }

    public final void actionPerformed(ActionEvent e) {
        this.panel.showForegroundChooser();
    }
}
