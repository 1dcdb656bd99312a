package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

/**
 * Toggles the first EQ band of the mixer
 */
final class FirstEqToggleListener implements ObservableButtonListener {

	/**
	 * attached mixer
	 */
	private HerculesDeckController target;

	/**
	 * Create a new listener with the given parameters
	 */
	FirstEqToggleListener(HerculesDeckController target) {
		// target must not be null, because it is dereferenced whenever EQ mode is off. Any state
		// other than STATE_ON disables the first band.
		this.target = target;
	}

	/**
	 * set the enabled state of the target depending on the state of the button
	 * @param button the button
	 * @param state the state of the button
	 */
	@Override
	public final void onStateChanged(ObservableButton button, ObservableButtonState state) {

		// only if we are not in EQ mode
		if (!MidiPreferences_HerculesConsole.getInstance().isEqMode())
			target.setEqBandEnabled(target.firstEqBand, state.equals(ObservableButtonState.STATE_ON));
	}
}
