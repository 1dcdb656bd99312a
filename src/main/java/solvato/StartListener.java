/*
 * Forwards each Start/Cancel click to onStartClicked, which picks start or cancel from the
 * button's action command.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartListener implements ActionListener {
    private MusicCheckerFrame frame;
    StartListener(MusicCheckerFrame frame) {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
        frame.onStartClicked();
    }
}
