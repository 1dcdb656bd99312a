/*
 * Action listener for the remove button: it calls reloadSelection(false) on the owner's table and
 * does nothing else.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearSelectionListener implements ActionListener {

    private PlaylistPanel2 owner ;

    ClearSelectionListener(PlaylistPanel2 owner) {
        this.owner = owner ;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.getTable().reloadSelection(false) ;
    }

}
