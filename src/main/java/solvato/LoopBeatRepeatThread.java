/*
 * Background run of the Ctrl-click beat loop. It saves the range index and, if the loop is on,
 * queues a switch-off on the event thread. It then calls playBeatLoop three times, queues another
 * switch-off and restores the saved index through setRangeIndex.
 */
package solvato;

import javax.swing.SwingUtilities;

final class LoopBeatRepeatThread extends Thread {

    final LoopBeatMouseListener mouseHandler;

    LoopBeatRepeatThread(LoopBeatMouseListener listener) {
        super();
        mouseHandler = listener;
    }

    @Override
    public final void run() {
        int oldRangeIndex = mouseHandler.loopBeat.rangeIndex;
        if (mouseHandler.loopBeat.isSelected()) {
            SwingUtilities.invokeLater(new LoopBeatResetTaskA(this));
        }
        mouseHandler.loopBeat.playBeatLoop();

        mouseHandler.loopBeat.playBeatLoop();

        mouseHandler.loopBeat.playBeatLoop();

        SwingUtilities.invokeLater(new LoopBeatResetTaskB(this));
        mouseHandler.loopBeat.setRangeIndex(oldRangeIndex);
    }
}
