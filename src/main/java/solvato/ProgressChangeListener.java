/*
 * On each change event, reads the owner's progress x and compares it with frameCounter. Only when
 * they differ is frameCounter updated and the progress bar, if present, repainted.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ProgressChangeListener implements ChangeListener {
    private WaveformProgressUI owner;
    
    ProgressChangeListener(WaveformProgressUI uiPanel) {
        super();
        owner = uiPanel;
    }
    
    public final void stateChanged(ChangeEvent ce) {
        int newProgress = owner.getProgressX();
        if(newProgress != owner.frameCounter) {
            owner.frameCounter = newProgress;
            if(owner.getProgressBar() != null) {
                owner.getProgressBar().repaint();
            }
        }
    }
}
