/*
 * When the action panel is shown, makes its OK button the default button of the panel's root pane;
 * does nothing if the panel has no root pane yet.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class DefaultButtonShownListener extends ComponentAdapter {
    DefaultButtonShownListener(final ActionPanel anUntypedFrame) {
        super();
        this.frame = anUntypedFrame;
    }

    public final void componentShown(final ComponentEvent anEvent) {
        if (this.frame.getRootPane() != null) {
            this.frame.getRootPane().setDefaultButton(this.frame.okButton);
        }
    }

    private ActionPanel frame;
}
