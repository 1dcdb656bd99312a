/*
 * Action that asks the main window to confirm quitting, passing false and an empty Runnable array.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class SetMixerEnabledAction extends AbstractAction {

    private DeckActionMap target;

    public SetMixerEnabledAction(final DeckActionMap actionMap) {
    }

    public final void actionPerformed(final ActionEvent event) {
        MainWindow2.getInstance().confirmQuit(false, new Runnable[0]);
    }

}
