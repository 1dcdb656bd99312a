/*
 * Copies the rating shown in the selection object's lower rating panel into the query object's
 * lower value, both on a mouse click and when the pointer leaves.
 */
package solvato;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class RatingFromMouseListener extends MouseAdapter  {

	private IntelligentGroupSelectionObject igso;

	public RatingFromMouseListener(IntelligentGroupSelectionObject _igso) {
		igso = _igso;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e) {
		igso.queryObject.setValueFrom(igso.p_rating_from.getRating());
	}
	
	@Override
	public final void mouseExited(MouseEvent e) {
		// Repeating the copy on exit stores the rating the panel shows as the pointer leaves.
		igso.queryObject.setValueFrom(igso.p_rating_from.getRating());
	}
	
	
	

}
