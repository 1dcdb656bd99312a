/*
 * A Swing listener that, when fired, clicks the preview player's fast forward button
 * programmatically, so that button's own listeners do the work.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrevButtonListener implements ActionListener {

    private ActionRegistry origin;

    PrevButtonListener(ActionRegistry origin) {
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        PreviewPlayer.getInstance().getFastForwardButton().doClick();
    }
}
