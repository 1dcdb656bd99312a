/*
 * Action listener the mini window attaches to its previous-track button, keeping that window as
 * owner.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousTrackListener implements ActionListener {
    private MiniWindow owner;

    PreviousTrackListener(MiniWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
