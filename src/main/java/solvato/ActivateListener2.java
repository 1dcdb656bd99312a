/*
 * Opens the activation dialog over the main window when the popup's activate button is pressed,
 * keeping it above the always-on-top popup.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActivateListener2 implements ActionListener {
    private ActivationWindow window;
    
    ActivateListener2(ActivationWindow activationWindow) {
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
         ActivationDialog dialog = ActivationDialog.getInstance(MainWindow2.getInstance());
         dialog.setAlwaysOnTop(true);
         dialog.setVisible(true);
    }
}
