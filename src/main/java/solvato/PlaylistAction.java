/*
 * Swing action that, when fired, defers showing the crossfader section's playlist panel to a
 * PlaylistRunnable on the event thread.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

final class PlaylistAction extends AbstractAction {

    private Radius1000Controller owner;

    PlaylistAction(Radius1000Controller controller) {
        owner = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new PlaylistRunnable(this));
    }
}
