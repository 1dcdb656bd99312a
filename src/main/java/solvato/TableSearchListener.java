/*
 * Bridges JIDE searchable events to TableKeyHandler by toggling its searchActive flag on search
 * start and end; any other event ID leaves the flag unchanged.
 */
package solvato;

import com.jidesoft.swing.event.SearchableEvent;
import com.jidesoft.swing.event.SearchableListener;

final class TableSearchListener implements SearchableListener {

    private TableKeyHandler keyHandler;
    
    TableSearchListener(TableKeyHandler keyHandler) {
        this.keyHandler = keyHandler;
    }
            
    public final void searchableEventFired(SearchableEvent se) {
        // 2999 marks the start of a search, 3000 its end
        if(se.getID() == 2999 || se.getID() == 3000) {
            keyHandler.searchActive = se.getID() == 2999;
        }
    }
    
}
