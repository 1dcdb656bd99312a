/*
 * Action that starts the main window's idle timer through its single shared instance when
 * triggered.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class StopMixerAction extends AbstractAction {

    private DeckActionMap target;

    public StopMixerAction(final DeckActionMap actionMap) {
    }

    public final void actionPerformed(final ActionEvent event) {
        MainWindow2.getInstance().startIdleTimer();
    }

}
