/*
 * Window listener that calls the panel's update when the window first opens, which reloads the
 * panel's stored image.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowOpenedListener
        extends WindowAdapter {

        private UserImagePanel panel;

        WindowOpenedListener(final UserImagePanel xPanel) {
                super();
                this.panel = xPanel;
        }

        @Override
        public final void windowOpened(final WindowEvent p_e) {
                this.panel.update();

        }
}
