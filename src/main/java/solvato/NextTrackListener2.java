/*
 * Action listener the mini window attaches to its next-track button, keeping that window as owner.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextTrackListener2 implements ActionListener {
    private MiniWindow owner;

    NextTrackListener2(MiniWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
