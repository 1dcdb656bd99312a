/*
 * Action that asks the single shared main window instance to stop playback when it fires.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class ResetMixerAction extends AbstractAction {

    private DeckActionMap target;

    public ResetMixerAction(final DeckActionMap actionMap) {
    }

    public final void actionPerformed(final ActionEvent event) {
        MainWindow2.getInstance().stopPlayback();

    }

}
