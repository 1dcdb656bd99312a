/*
 * Resets the crossfader EQ slider when the right mouse button is released over it; releases of
 * other buttons do nothing.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class CrossfaderEqMouseListener extends MouseAdapter {
	private CrossfaderEqSlider slider;
	
	CrossfaderEqMouseListener(CrossfaderEqSlider slider) {
		this.slider = slider;
	}

	@Override
	public final void mouseReleased(final MouseEvent e) {
    	if (SwingUtilities.isRightMouseButton(e)) {
			slider.reset();
    	}
    }

}
