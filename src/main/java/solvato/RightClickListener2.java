package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class RightClickListener2 extends MouseAdapter {
    private PlayButton3 owner;

    RightClickListener2(PlayButton3 owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        // A right-button release toggles the player's play button, activating it when the player
        // is inactive.
        if (SwingUtilities.isRightMouseButton(event)) {
            if (!this.owner.player.isActive()) {
                this.owner.player.getPlayButton().activate();
            } else {
                PlayButton playButton = this.owner.player.getPlayButton();
                playButton.deactivate();
            }
        }

    }
}
