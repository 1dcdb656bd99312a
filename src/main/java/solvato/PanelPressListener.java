/*
 * Mouse listener that starts and ends a scratch on the user image panel by writing the panel's
 * shared drag state. A press picks a deck from the half of the panel that was clicked, enables
 * virtual vinyl for it, sets VT mode 0.0, and records the press y and the deck's position. A
 * release sets VT mode 1.0 and resets the start y to -1.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import model.PlayerNative;

final class PanelPressListener extends MouseAdapter {

        private UserImagePanel panel;

        PanelPressListener(final UserImagePanel xPanel) {
                super();
                this.panel = xPanel;
        }

        @Override
        public final void mousePressed(final MouseEvent p_e) {
                // The dragging flag makes a second press during a drag do nothing.
                if (!this.panel.dragging) {
                        // On a 400 pixel wide panel, x 201 gives deck 2 and x 200 gives deck 1.
                        this.panel.deckIndex = ((this.panel.getWidth() / 2 < p_e.getX())
                                ? (2)
                                : (1));
                        PlayerNative.enableVirtualVinyl(this.panel.deckIndex, true);
                        this.panel.dragging = true;
                        PlayerNative.setVirtualVTMode(this.panel.deckIndex, 0.0);

                        this.panel.dragStartY = p_e.getY();
                        this.panel.dragStartPosition = AppRegistry.getInstance().getPlayer(
                                this.panel.deckIndex).getPlayer().getPosition();
                }
        }

        @Override
        public final void mouseReleased(final MouseEvent p_e) {
                if (this.panel.dragging) {
                        this.panel.dragging = false;
                        PlayerNative.setVirtualVTMode(this.panel.deckIndex, 1.0);

                        this.panel.dragStartY = -1;
                }
        }
}
