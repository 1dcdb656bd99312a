/*
 * Handles the connecting panel's cancel action by asking the panel's layer to switch its overlay
 * off, passing that panel.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener7 implements ActionListener {
    CancelActionListener7(final ConnectingPanel aConnectingPanel) {
        this.panel = aConnectingPanel;
    }

    public final void actionPerformed(final ActionEvent aEvent) {
        this.panel.layer.switchOverlay(false, this.panel);
    }

    private ConnectingPanel panel;
}
