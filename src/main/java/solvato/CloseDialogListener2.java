/*
 * Signals through a shared one-element array that the button was pressed, setting its slot to 1,
 * then disposes whichever window contains the button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class CloseDialogListener2 implements ActionListener {
    private int[] flag; 
    private MultiFireButton dialog;
    private StartupTimer app;

    CloseDialogListener2(StartupTimer startupTimer, int[] flg, MultiFireButton dlg) {
       flag = flg;
       dialog = dlg;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        flag[0] = 1;
        SwingUtilities.getWindowAncestor(dialog).dispose();
    }
}
