package solvato;

import com.solvato.midi.MidiStroke;

/**
 * The stroke's second data value picks the action: the LED-on value fires slot 8 ON, anything
 * else fires OFF.
 */
final class SampleSlot8Listener2 extends MidiStrokeAction {

	private SamplePlayerController controller;

	SampleSlot8Listener2(SamplePlayerController controller) {

		super();
		this.controller = controller;
	}

	@Override
	public final void perform(final MidiStroke strokeEvent, final int color) {
		final int ledColor = strokeEvent.getData2();

		if( ledColor == controller.ledOnValue ) {

			// The event passed is null, so these actions must not read it.
			ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT8_ON.id).actionPerformed(null);

		} else {

			ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT8_OFF.id).actionPerformed(null);
		}
	}
}
