/*
 * Mouse listener that asks its FadingPanel to go full screen on a double click; single clicks and
 * third or later clicks of a series are ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on the fading panel's background shows the visualizer full screen.
 */
final class FadingMouseListener extends MouseAdapter {
    private FadingPanel owner;

    FadingMouseListener(FadingPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            owner.showFullscreen();
        }
    }
}
