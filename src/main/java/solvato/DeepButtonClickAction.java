/*
 * Clicks the deep button on the crossfader section's transport panel on every trigger, so each
 * message toggles it whatever its value.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class DeepButtonClickAction extends SimpleAction
{
	private ActionRegistry controller;

	DeepButtonClickAction(ActionRegistry controller, String id) {
		super(id);
	}

	public void actionPerformed(int controllerValue) {
		MixerPanel2.getInstance().getCrossfaderSection().getTransportPanel().getDeepButton().doClick();
	}
}
