/*
 * Stores the pin checkbox state in the player preferences. When pinned while the dialog is
 * visible, it also saves the dialog's current screen position as the last location.
 */
package solvato;

import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PreviewPinListener implements ItemListener {

    private PreviewPlayer player;

    PreviewPinListener(PreviewPlayer player) {
        this.player = player;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            this.player.preferences.setPreviewPlayerPinState(true);
            // getLocationOnScreen needs a showing component, so the position is saved only while
            // the dialog exists and is visible.
            if (this.player.playerDialog != null && this.player.playerDialog.isVisible()) {
                this.player.dragOffset = this.player.playerDialog.getLocationOnScreen();
                Point l = new Point((int) this.player.dragOffset.getX(), (int) this.player.dragOffset.getY());
                this.player.preferences.setLastPreviewPlayerLocation(l);
            }
        } else {
            this.player.preferences.setPreviewPlayerPinState(false);
        }
    }
}
