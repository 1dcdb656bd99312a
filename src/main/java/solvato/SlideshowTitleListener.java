/*
 * Each action switches the settings dialog to its "slideshow/title" card.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SlideshowTitleListener implements ActionListener {

	private VideoMixDialog owner;
	
	SlideshowTitleListener(VideoMixDialog owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.showCard("slideshow/title");
	}
	
}
