/*
 * On action, shows the owner table's component popup with the table as invoker, at x 0 and at y
 * equal to the table's preferred height.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

final class PlaylistMenuListener implements ActionListener {

    private PlaylistPanel2 owner ;

    PlaylistMenuListener(PlaylistPanel2 owner) {
        this.owner = owner ;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        JPopupMenu popup = owner.getTable().getComponentPopupMenu() ;
        popup.setInvoker(owner.getTable()) ;
        popup.show(owner.getTable(),0, owner.getTable().getPreferredSize().height ) ;
    }

}
