/*
 * Starts the beat-loop repeat on a left press with Ctrl held. The event is consumed and a new
 * LoopBeatRepeatThread runs off the event thread; any other press is left alone.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class LoopBeatMouseListener extends MouseAdapter {

    final LoopBeatButton loopBeat;

    LoopBeatMouseListener(LoopBeatButton button) {
        super();
        loopBeat = button;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            if (e.isControlDown()) {
                Thread loopAutoThread = new LoopBeatRepeatThread(this);
                e.consume();
                loopAutoThread.start();
            }
        }
    }
}
