/*
 * Mouse listener for a knob slider: releasing the right button resets the knob to its middle
 * value, and entering it shows a resize cursor that matches the knob's drag direction.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class KnobMouseListener extends MouseAdapter {

	private KnobSlider owner;

	KnobMouseListener(KnobSlider slider) {
		this.owner = slider;
	}
	
	public final  void mouseReleased(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			owner.reset();
		}
	}
	
    public final  void mouseEntered(MouseEvent evt) {
        // Modes 0 and 1 drag vertically and mode 2 drags horizontally; any other mode gets the
        // default cursor.
        if (owner.knobMode == 1 || owner.knobMode == 0) {
        	owner.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
        } else if (owner.knobMode == 2) {
        	owner.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
        } else {
        	owner.setCursor(Cursor.getDefaultCursor());
        }
    }
   
}
