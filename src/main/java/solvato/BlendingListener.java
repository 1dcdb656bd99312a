/*
 * Each action copies the check box's current selected state into the dialog's blending preference,
 * so the stored value follows the box.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class BlendingListener implements ActionListener {

	private VideoMixDialog owner;
	private JCheckBox checkBox;

	BlendingListener(VideoMixDialog owner, JCheckBox checkBox) {
		super();
		this.owner = owner;
		this.checkBox = checkBox;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.preferences.setBlendingEnabled(checkBox.isSelected());
	}

}
