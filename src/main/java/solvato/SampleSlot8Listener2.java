package solvato;

/**
 * The stroke's second data value picks the action: the LED-on value fires slot 8 ON, anything
 * else fires OFF.
 */
final class SampleSlot8Listener2 extends SampleSlotOnOffHandler {

	SampleSlot8Listener2(SamplePlayerController controller) {
		super(controller, ActionId.ACTION_SAMPLEPLAYER_SLOT8_ON, ActionId.ACTION_SAMPLEPLAYER_SLOT8_OFF);
	}
}
