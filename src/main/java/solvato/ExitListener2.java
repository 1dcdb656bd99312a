/*
 * Brings back the main window when the mini window's full-view button is pressed, through
 * restoreMain, which also disposes the mini window.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitListener2 implements ActionListener {
    private MiniWindow owner;

    ExitListener2(MiniWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.restoreMain();
    }
}
