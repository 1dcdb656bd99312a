/*
 * Action that calls runTasks on the deck model reached through its action map, passing an empty
 * array of tasks.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class RunTasksAction extends AbstractAction {

    private DeckActionMap target;

    public RunTasksAction(final DeckActionMap actionMap) {
        super();
        target = actionMap;
    }

    public final void actionPerformed(final ActionEvent event) {

        target.getDeckModel().runTasks(new Runnable[0]);

    }

}
