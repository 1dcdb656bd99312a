package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.jdesktop.swingx.JXButton;

/**
 * Copies the text of a text field to a button whenever a key is released.
 */
final class ButtonTextSync extends KeyAdapter {
	private JXButton button;
	private JTextField field;

	ButtonTextSync(JXButton button, JTextField field) {
		this.button = button;
		this.field = field;
	}

	/**
	 * Runs on every key release, including keys that do not change the text, and copies the whole
	 * text.
	 */
	@Override
	public void keyReleased(KeyEvent keyEvent) {
		button.setText(field.getText());
	}
}
