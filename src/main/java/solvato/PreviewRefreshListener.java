/*
 * On any item state change, selected or not, asks the player to handle its preview item again;
 * nothing happens when none is set.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PreviewRefreshListener implements ItemListener {

    private PreviewPlayer player;

    PreviewRefreshListener(PreviewPlayer player) {
        this.player = player;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (this.player.previewItem != null) {
            this.player.handleItemRequest(this.player.previewItem);
        }
    }
}
