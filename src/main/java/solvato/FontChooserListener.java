/*
 * Opens a font chooser titled with the button's text and seeded with the current live text font.
 * It stores the chosen font and reapplies it to the live text area.
 */
package solvato;

import com.l2fprod.common.swing.JFontChooser;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

final class FontChooserListener implements ActionListener {

	private VideoMixDialog owner;
	private JButton fontButton;
	
	FontChooserListener(VideoMixDialog owner, JButton fontButton) {
		super();
		this.owner = owner;
		this.fontButton = fontButton;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		Font font = null;
		// A null result means the chooser was dismissed, leaving both the preference and the text
		// area unchanged.
		if((font = JFontChooser.showDialog(owner, fontButton.getText(), owner.preferences.getLivetextFont())) != null) {
			owner.preferences.setLivetextFont(font);
			// The area gets the font as read back from preferences with the flag set, not the raw
			// chosen one.
			owner.livetextArea.setFont(owner.preferences.getLivetextFont(true));
		}
	}
	
}
