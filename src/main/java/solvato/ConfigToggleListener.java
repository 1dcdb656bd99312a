/*
 * Opens the setup dialog's mac_and_inputs page whenever an input's config button changes state, in
 * either direction.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ConfigToggleListener implements ItemListener {
	private InputPanel panel;


	ConfigToggleListener(InputPanel panel) {
		this.panel = panel;
	}


	@Override
	public final void itemStateChanged(ItemEvent e) {
		// With initialIndex at its default of 1, panel 1 opens PRIMARY_INPUT and panels 2 and 3
		// open SECONDARY_INPUT.
		if (panel.index == MainPanel.initialIndex){
			SetupDialog.getInstance().showSetup("mac_and_inputs",
			MixerWindow.PRIMARY_INPUT);
		} else {
			SetupDialog.getInstance().showSetup("mac_and_inputs",
			MixerWindow.SECONDARY_INPUT);
		}
	}
}
