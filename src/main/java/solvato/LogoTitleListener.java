/*
 * Each action switches the settings dialog to its "logo/title" card.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LogoTitleListener implements ActionListener {
	
	private VideoMixDialog owner;
	
	LogoTitleListener(VideoMixDialog owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.showCard("logo/title");
	}

}
