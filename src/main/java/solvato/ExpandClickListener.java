/*
 * Reopens the owning popup with every item shown when the expand item is clicked: markBusy(false)
 * makes the next show skip the adaptive pass, and showAtLastPosition repeats the last show at the
 * same place.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExpandClickListener implements ActionListener{
    private ExpandMenuItem expandItem;
    ExpandClickListener(ExpandMenuItem expandItem){
        this.expandItem = expandItem;
    }
    
    /*
     * On Action Performed: set the popup menu's field ready to false (all items available)
     * and re-draw the popup menu by calling its show method at the same location where it was last shown
     */
    public final void actionPerformed(ActionEvent e){
        //parent menu is not ready and all items are shown
        expandItem.parentMenu.markBusy(false);
        
        //display the menu again
        expandItem.parentMenu.showAtLastPosition();
    }
}
