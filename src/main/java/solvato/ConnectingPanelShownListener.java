/*
 * When the connecting panel becomes visible, makes its cancel button the root pane's default
 * button, so pressing Enter fires it; does nothing while there is no root pane.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ConnectingPanelShownListener extends ComponentAdapter {
    ConnectingPanelShownListener(final ConnectingPanel aConnectingPanel) {
        super();
        this.panel = aConnectingPanel;
    }

    public final void componentShown(final ComponentEvent anEvent) {
        if (this.panel.getRootPane() != null) {
            this.panel.getRootPane().setDefaultButton(this.panel.cancelButton);
        }
    }

    private ConnectingPanel panel;
}
