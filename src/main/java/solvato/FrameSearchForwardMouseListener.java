/*
 * Runs one forward frame search step on each mouse press, passing true for the left mouse button
 * and false for any other button.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class FrameSearchForwardMouseListener extends MouseAdapter {
    private FrameSearchForwardButton button;

    FrameSearchForwardMouseListener(FrameSearchForwardButton b) {
        super();
        this.button = b;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        button.searchFrames(SwingUtilities.isLeftMouseButton(e));
    }
}
