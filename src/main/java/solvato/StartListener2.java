/*
 * Handles the popup's start button: re-enables the main window that show disabled, disposes the
 * popup and, unless it was shown after activation, starts the main window.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartListener2 implements ActionListener {
    private ActivationWindow window;

    StartListener2(ActivationWindow activationWindow) {
        window = activationWindow;
    }
    @Override
    public final void actionPerformed(ActionEvent event) {
        MainWindow2.getInstance().setEnabled(true);
                window.dispose();

              // start the main window unless the popup was shown after activation
        if (!window.activated) {
            MainWindow2.getInstance().startup();
        }

    }
}
