/*
 * Mouse listener that turns the right mouse button into a hold control: a right-button press calls
 * the player effects panel's onHoldPress, and the matching release calls onHoldRelease.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class ScratchPadHoldAdapter extends MouseAdapter {

        private PlayerFxPanel playerFxPanel;
        private SpecialFxPanel specialFxPanel;

        ScratchPadHoldAdapter(final PlayerFxPanel xPlayerFxPanel,
                final SpecialFxPanel xSpecialFxPanel) {
                super();
                this.playerFxPanel = xPlayerFxPanel;
        }

        @Override
        public final void mousePressed(final MouseEvent xEvt) {
                // Only the right button is checked, so other buttons never start or end the hold.
                if (SwingUtilities.isRightMouseButton(xEvt)) {
                        this.playerFxPanel.onHoldPress();
                }
        }

        @Override
        public final void mouseReleased(final MouseEvent xEvt) {
                if (SwingUtilities.isRightMouseButton(xEvt)) {
                        this.playerFxPanel.onHoldRelease();
                }
        }
}
