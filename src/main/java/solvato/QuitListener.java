/*
 * Routes the platform quit action, registered through MRJAdapter, to saveAndExit so preferences
 * are stored before any exit.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class QuitListener implements ActionListener {
    private MusicCheckerFrame frame;
    QuitListener(MusicCheckerFrame frame) {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
        frame.saveAndExit();
    }
}
