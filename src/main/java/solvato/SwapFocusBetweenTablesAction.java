/*
 * Swing action that moves keyboard focus between the two players' playlist tables: from the first
 * table to the second, or from the second back to the first.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

public final class SwapFocusBetweenTablesAction extends AbstractAction {
    
    private DeckActionMap owner;
    
    public SwapFocusBetweenTablesAction(DeckActionMap owner) {
    }
    
    public final void actionPerformed(ActionEvent e) {
	JTable t1 = DualSoundPlayer.getInstance().getPlayer1()
	    .getPlaylistView().getTable();
	JTable t2 = DualSoundPlayer.getInstance().getPlayer2()
	    .getPlaylistView().getTable();
	// When neither table has focus, nothing changes, so the shortcut only toggles while a table is
	// focused.
	if (t1.hasFocus()) {
	    t2.requestFocus();
	} else if (t2.hasFocus()) {
	    t1.requestFocus();
	}
    }    
}
