/*
 * Records the component where a key was last released in the search dialog's shared
 * focusedComponent, which window activation later uses to restore focus.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FocusTrackingKeyListener extends KeyAdapter {
    private SearchDialog dialog;

    FocusTrackingKeyListener(final SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyReleased(final KeyEvent event) {
        dialog.focusedComponent = event.getComponent();
    }
}
