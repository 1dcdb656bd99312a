/*
 * Runs one backward frame search step on each mouse press, passing true for the left mouse button
 * and false for any other button.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class FrameSearchBackwardMouseListener extends MouseAdapter {
    private FrameSearchBackwardButton button;

    FrameSearchBackwardMouseListener(FrameSearchBackwardButton b) {
        super();
        this.button = b;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        button.searchFrames(SwingUtilities.isLeftMouseButton(e));        
    }
}
