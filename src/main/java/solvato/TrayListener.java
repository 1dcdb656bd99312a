/*
 * Closes the mini window and starts the main frame's idle timer, without making the main frame
 * visible as restoreMain does.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrayListener implements ActionListener {
    private MiniWindow owner;

    TrayListener(MiniWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.dispose();
        MainFrame.getInstance().startIdleTimer();
    }
}
