/*
 * Send-button listener that chooses its action from the button's current text: the send label
 * starts a send, the cancel label resets the form, and any other text does nothing.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SendButtonListener2 implements ActionListener {

    private LogfileSendPanel owner;

    SendButtonListener2(final LogfileSendPanel logfileSendPanel) {
        owner = logfileSendPanel;
    }

    public final void actionPerformed(final ActionEvent e) {
        String cmd = owner.sendButton.getText();

        if (cmd.equals(LogfileSendPanel.sendLabel)) {
            owner.send();
        } else if (cmd.equals(LogfileSendPanel.cancelLabel)) {
            owner.resetSendState();
        }
    }
}
