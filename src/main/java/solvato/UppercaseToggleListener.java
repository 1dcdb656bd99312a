/*
 * Saves the uppercase toggle to preferences and returns focus to the live text area.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UppercaseToggleListener implements ActionListener {

	private VideoMixDialog owner;
	
	UppercaseToggleListener(VideoMixDialog owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.preferences.setLivetextUppercase(owner.uppercaseButton.isSelected());
		if(owner.uppercaseButton.isSelected()) {
			// The filter only converts new input, so existing text is trimmed, converted and
			// selected here to match the toggle.
			owner.livetextArea.setText(owner.livetextArea.getText().trim().toUpperCase());
			owner.livetextArea.selectAll();
		}
		owner.livetextArea.requestFocus();
	}

}
