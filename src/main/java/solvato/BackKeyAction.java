/*
 * Tracks whether a deck's back key is held, then, while that deck's knob mode is 0, passes the
 * same event on to the action that switches between tree and table.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class BackKeyAction extends AbstractMidiReceiver {
	private DenonLightController controller;

	BackKeyAction(final DenonLightController aController) {
		super();
		controller = aController;
	}

	/**
	 * Method perform
	 *
	 * @param event
	 */
	@Override
	public final void perform(final MidiStroke event, int aDeck) {
		int controlValue = event.getData2();
		// A second data byte at or above the threshold counts as pressed; any lower value clears
		// the flag again.
		if (controlValue >= controller.buttonPressThreshold) {
			controller.denonPreferences.setBackKeyPressed(aDeck, true);
		} else {
			controller.denonPreferences.setBackKeyPressed(aDeck, false);
		}
		int knobMode = controller.denonPreferences.getKnobMode(aDeck);
		// The forwarding sits outside the threshold test, so it runs for both high and low data
		// values.
		if (knobMode == 0) {
			// fa-button cycles between tree und table
			AbstractMidiReceiver action = (AbstractMidiReceiver) controller.getActionMap().get(SoundPlayerAction.ACTION_FA_SWITCH_TREE_TABLE_MODE);
			action.perform(event, aDeck);
		}
	}
}
