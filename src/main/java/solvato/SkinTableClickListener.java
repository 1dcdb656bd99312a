/*
 * Mouse listener for the skin table: any click with a count above one, such as a double-click,
 * calls reloadSkins on the table's owner.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SkinTableClickListener extends MouseAdapter {

    private SkinTable owner;

    SkinTableClickListener( SkinTable owner ) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked( MouseEvent e ) {
        //   Double-clicked
        if ( e.getClickCount() > 1 ) {
            this.owner.owner.reloadSkins();
        }
    }
}
