/*
 * A Swing listener that, when fired, clicks the preview player's rewind button programmatically,
 * so that button's own listeners do the work.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextButtonListener implements ActionListener {

    private ActionRegistry origin;

    NextButtonListener(ActionRegistry origin) {
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        PreviewPlayer.getInstance().getRewindButton().doClick();
    }
}
