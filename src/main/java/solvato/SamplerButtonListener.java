/*
 * Mirrors a sampler button's state onto the controller's primary and secondary LEDs. On lights
 * both, off turns both off, and blinking sets both blinking, with the secondary LED updated before
 * the primary. The boolean argument differs per call: on passes false for the primary and true for
 * the secondary. Any other state changes nothing.
 */
package solvato;

final class SamplerButtonListener implements ObservableButtonListener
{
	private SamplerController controller;

	SamplerButtonListener(SamplerController controller)
	{
		this.controller = controller;
	}

	@Override
	public final void onStateChanged(ObservableButton button, ObservableButtonState state)
	{
		if (state.equals(ObservableButtonState.STATE_ON))
		{
			SamplerController.setLedOn(this.controller, this.controller.primaryLed, false);
			SamplerController.setSecondaryLedOn(this.controller, this.controller.secondaryLed, true);
		}
		else if (state.equals(ObservableButtonState.STATE_OFF))
		{
			SamplerController.setLedOff(this.controller, this.controller.primaryLed, false);
			SamplerController.setSecondaryLedOff(this.controller, this.controller.secondaryLed, false);
		}
		else if (state.equals(ObservableButtonState.STATE_BLINKING))
		{
			SamplerController.setSecondaryLedBlinking(this.controller, this.controller.secondaryLed, true);
			SamplerController.setLedBlinking(this.controller, this.controller.primaryLed, true);
		}

	}
}
