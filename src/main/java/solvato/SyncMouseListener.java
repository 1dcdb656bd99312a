package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class SyncMouseListener extends MouseAdapter {

    private SyncButton2 button;

    SyncMouseListener(SyncButton2 button) {
        this.button = button;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        // A right press clicks the play button, then syncs BPM. The event is consumed so other
        // listeners skip it.
        if (SwingUtilities.isRightMouseButton(event)) {
            button.deck.getPlayButton().doClick(0);
            button.deck.syncBpm(false);
            event.consume();
        }
    }
}
