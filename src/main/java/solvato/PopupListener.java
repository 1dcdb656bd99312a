/*
 * Sets the popup's ready flag back to true whenever it closes or is cancelled, so after an expand
 * click has shown every item, the next opening adapts again.
 */
package solvato;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PopupListener implements PopupMenuListener{
    private AdaptivePopupMenu menu;
    PopupListener(AdaptivePopupMenu menu){
        this.menu = menu;
    }

    public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {

    }

    public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        menu.ready = true;
    }

    public final void popupMenuCanceled(PopupMenuEvent e) {
        menu.ready = true;
    }

    
}
