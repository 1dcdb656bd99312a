/*
 * Turns each action event on a menu item into a recordUsage call, which adds 2.5 to that item's
 * score and passes the call up its chain of adaptive parents.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Increases the score of the given menu item by 2.5 if a click occures on it.
 */
final class ItemClickListener implements ActionListener{
    
    private AdaptiveMenuItem item;
    ItemClickListener(AdaptiveMenuItem item){
        this.item = item;
    }
    
     /*
      * On Action Performed: sent record usage to the item, that
      * can automatically notify its parent items (in case it's a sub menu).
      */
     public final void actionPerformed(ActionEvent e){
         //assign a new score to the parent chain
         item.recordUsage();
     }
    
}
