package solvato;

import com.solvato.midi.MidiStroke;

/**
 * The stroke's second data value picks the action: the LED-on value fires slot 3 ON, anything
 * else fires OFF.
 */
final class SampleSlot3Listener2 extends MidiStrokeAction {

	private SamplePlayerController controller;

	SampleSlot3Listener2(SamplePlayerController controller) {

		super();
		this.controller = controller;
	}

	@Override
	public final void perform(final MidiStroke strokeEvent, final int color) {
		final int ledColor = strokeEvent.getData2();

		if( ledColor == controller.ledOnValue ) {

			// The event passed is null, so these actions must not read it.
			ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_ON.id).actionPerformed(null);

		} else {

			ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_OFF.id).actionPerformed(null);
		}
	}
}
