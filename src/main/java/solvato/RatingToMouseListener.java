/*
 * Copies the rating shown in the selection object's upper rating panel into the query object's
 * upper value, both on a mouse click and on mouse exit.
 */
package solvato;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class RatingToMouseListener extends MouseAdapter {

	private IntelligentGroupSelectionObject igso;

	public RatingToMouseListener(IntelligentGroupSelectionObject _igso) {
		igso = _igso;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e) {
		igso.queryObject.setValueTo(igso.p_rating_to.getRating());
	}
	
	@Override
	public final void mouseExited(MouseEvent e) {
		// The exit handler repeats the click handler's copy.
		igso.queryObject.setValueTo(igso.p_rating_to.getRating());
	}
	

}
