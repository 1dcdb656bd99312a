/*
 * Clicks the transport panel's deep button only while it is not selected, so any number of
 * triggers leaves it selected; the controller value is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class DeepButtonOnAction extends SimpleAction
{
	private ActionRegistry controller;

	DeepButtonOnAction(ActionRegistry controller, String id) {
		super(id);
	}

	public void actionPerformed(int controllerValue) {
		if (!MixerPanel2.getInstance().getCrossfaderSection().getTransportPanel().getDeepButton().isSelected())
			MixerPanel2.getInstance().getCrossfaderSection().getTransportPanel().getDeepButton().doClick();
	}
}
