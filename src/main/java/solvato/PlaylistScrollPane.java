/*
 * Auto-scroll pane around a playlist table; its updateUI only calls the base version.
 */
package solvato;

import java.awt.Component;

final class PlaylistScrollPane extends AutoScrollPane {

    private PlaylistPanel2 owner ;

    PlaylistScrollPane(PlaylistPanel2 owner, Component table) {
        super(table) ;
    }

    @Override
    public final void updateUI() {
        super.updateUI() ;
    }

}
