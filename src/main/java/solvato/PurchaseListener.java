/*
 * Asks the user to confirm, then opens the shop website through DesktopUtils when they answer yes.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import javax.swing.JOptionPane;

final class PurchaseListener implements ActionListener {
    private ActivationWindow window;

    PurchaseListener(ActivationWindow activationWindow) {
        window = activationWindow;
    }
    @Override
    public final void actionPerformed(ActionEvent evt) {
        // The dialog title reuses the localized text of the purchase button, read through a
        // checkbox built from the same resource path.
        String title = window.resources.createCheckBox(
            "activation/jdialog[@id='activation']/jbutton[@id='purchase']") //$NON-NLS-1$
            .getText();
        String message = window.resources.getText(
            "activation/messages/message[@id='open_website']"); //$NON-NLS-1$
        int confirm = FrameAccess.confirm(window.getWindow(), message, title,
            JOptionPane.YES_NO_OPTION);
        // Any answer other than yes, including closing the dialog, does nothing.
        if (confirm == JOptionPane.YES_OPTION) {
            try {
                DesktopUtils.openUrl(
                    new URL("http://www.vendor.example/index.php?c=cHVyY2hhc2U=&uma=8")  //$NON-NLS-1$
                    ); 
            } catch (MalformedURLException e1) {
                // A malformed URL is only logged; the user sees no message.
                window.logger.log(Level.WARNING, "", e1); //$NON-NLS-1$
            }
        }
    }
}
