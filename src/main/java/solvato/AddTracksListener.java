/*
 * Action listener for the add button: it opens an AddButtonMenu for the owner's table and shows it
 * at that button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddTracksListener implements ActionListener {

    private PlaylistPanel2 owner ;

    AddTracksListener(PlaylistPanel2 owner) {
        this.owner = owner ;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        AddButtonMenu popup = new AddButtonMenu(owner.getTable()) ;
        popup.showAt(owner.addButton) ;
    }

}
