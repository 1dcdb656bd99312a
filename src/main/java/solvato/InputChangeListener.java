package solvato;

import javax.swing.event.ChangeEvent;

/**
 * Fader that passes its gain level on to the recording controller while the
 * input is enabled.
 */
final class InputChangeListener extends VolumeFader {
	private InputPanel panel;

	InputChangeListener(InputPanel panel, AbstractPlayer config, String xpath) {
		super(config, xpath);
		this.panel = panel;
	}
	
	
	@Override
	public final void stateChanged(ChangeEvent e) {
		// Fader moves are ignored while the enable box is off, so they never reach the controller
		// for a disabled input.
		if (panel.enableBox.isSelected()) {
			panel.model.setGainLevel(getGainLevel());
		}
	}
}
