/*
 * Action that moves keyboard focus between the two decks' track tables, both fetched from the main
 * window's deck manager on every call.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class ToggleFocusAction extends AbstractAction {

    private DeckActionMap target;

    public ToggleFocusAction(final DeckActionMap actionMap) {
    }

    public final void actionPerformed(final ActionEvent event) {
        AbstractTrackTable focussedTrackTable;
        AbstractTrackTable otherTrackTable;

        focussedTrackTable =
                MainWindow2.getInstance().getDeckManager().getDeckOne().getTrackPanel()
                        .getTrackTable();

        otherTrackTable =
                MainWindow2.getInstance().getDeckManager().getDeckTwo().getTrackPanel()
                        .getTrackTable();

        // If deck one's table has focus, deck two's table gets it; in every other case, including
        // when neither table has focus, deck one's table gets it.
        if (focussedTrackTable.hasFocus()) {
            otherTrackTable.requestFocus();
        } else {
            focussedTrackTable.requestFocus();
        }

    }

}
