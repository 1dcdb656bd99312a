/*
 * Mouse listener that forwards right-button press and release to the player effects panel's
 * alternate hold handlers, so the hold lasts as long as the right button is down.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class ScratchPadAltHoldAdapter extends MouseAdapter {

        private PlayerFxPanel playerFxPanel;
        private SpecialFxPanel specialFxPanel;

        ScratchPadAltHoldAdapter(final PlayerFxPanel xPlayerFxPanel,
                final SpecialFxPanel xSpecialFxPanel) {
                super();
                this.playerFxPanel = xPlayerFxPanel;
        }

        @Override
        public final void mousePressed(final MouseEvent xEvt) {
                // Left and middle buttons fall through without any call.
                if (SwingUtilities.isRightMouseButton(xEvt)) {
                        this.playerFxPanel.onAltHoldPress();
                }
        }

        @Override
        public final void mouseReleased(final MouseEvent xEvt) {
                if (SwingUtilities.isRightMouseButton(xEvt)) {
                        this.playerFxPanel.onAltHoldRelease();
                }
        }
}
