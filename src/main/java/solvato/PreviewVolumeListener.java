/*
 * Turns position mode on while the volume checkbox is selected and off when it is deselected,
 * passing the selection to showPositionMode.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PreviewVolumeListener implements ItemListener {

    private PreviewPlayer player;

    PreviewVolumeListener(PreviewPlayer player) {
        this.player = player;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            this.player.showPositionMode(true);
        } else {
            this.player.showPositionMode(false);
        }
    }
}
