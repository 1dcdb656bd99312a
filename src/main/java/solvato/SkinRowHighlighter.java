/*
 * Greys the foreground of table rows whose skin Skin2.isSupported rejects, leaves other rows
 * unchanged, and returns the same component.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;

final class SkinRowHighlighter extends AbstractHighlighter {

    private SkinTable owner;

    SkinRowHighlighter( SkinTable owner ) {
        this.owner = owner;
    }

    protected final Component doHighlight( Component component, ComponentAdapter adapter ) {
        int rowIndex =
                adapter.row;

        // The view row is mapped to the model row first, so sorting or filtering still finds the
        // right skin.
        SkinInfo info = this.owner.getSkinAt( this.owner.convertRowIndexToModel( rowIndex ) );
        Skin2.getInstance();
        boolean isSupported =
                Skin2.isSupported( info );
        if ( !isSupported ) {
            component.setForeground( Color.gray );
        }
        return component;
    }
}
