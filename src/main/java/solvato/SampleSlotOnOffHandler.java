package solvato;

import com.solvato.midi.MidiStroke;

/**
 * The stroke's second data value picks the action: the LED-on value fires the slot's ON action,
 * anything else fires its OFF action.
 */
abstract class SampleSlotOnOffHandler extends MidiStrokeAction {

	private SamplePlayerController controller;
	private final ActionId onAction;
	private final ActionId offAction;

	SampleSlotOnOffHandler(SamplePlayerController controller, ActionId onAction, ActionId offAction) {

		super();
		this.controller = controller;
		this.onAction = onAction;
		this.offAction = offAction;
	}

	@Override
	public final void perform(final MidiStroke strokeEvent, final int color) {
		final int ledColor = strokeEvent.getData2();

		// The event passed is null, so these actions must not read it.
		ActionRegistry3.getInstance().getActionMap().get((ledColor == controller.ledOnValue ? onAction : offAction).id).actionPerformed(null);
	}
}
