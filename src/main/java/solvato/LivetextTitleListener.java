/*
 * Each action switches the settings dialog to its "livetext/title" card.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LivetextTitleListener implements ActionListener {
	
	private VideoMixDialog owner;

	LivetextTitleListener(VideoMixDialog owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.showCard("livetext/title");
	}
	
}
