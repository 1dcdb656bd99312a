/*
 * Mouse listener that makes the right mouse button act as a hold switch for reverse: pressing it
 * selects the player effects panel's reverse toggle, and releasing it clears that toggle again.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class ButtonHoldAdapter extends MouseAdapter {

        private PlayerFxPanel playerFxPanel;
        private SpecialFxPanel specialFxPanel;

        ButtonHoldAdapter(final PlayerFxPanel xPlayerFxPanel,
                final SpecialFxPanel xSpecialFxPanel) {
                super();
                this.playerFxPanel = xPlayerFxPanel;
        }

        @Override
        public final void mousePressed(final MouseEvent xEvt) {
                // Other buttons are ignored, so only right-button press and release pairs change
                // the toggle.
                if (SwingUtilities.isRightMouseButton(xEvt)) {
                        this.playerFxPanel.reverseToggle.setSelected(true);
                }
        }

        @Override
        public final void mouseReleased(final MouseEvent xEvt) {
                if (SwingUtilities.isRightMouseButton(xEvt)) {
                        this.playerFxPanel.reverseToggle.setSelected(false);
                }
        }
}
