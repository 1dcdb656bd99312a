/*
 * Handles a Free Memory click by requesting a JVM garbage collection through
 * MusicCheckerFrame.runGarbageCollector.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FreeMemoryListener implements ActionListener {
    private MusicCheckerFrame frame;
    FreeMemoryListener(MusicCheckerFrame frame) {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
        MusicCheckerFrame.runGarbageCollector();
    }
}
