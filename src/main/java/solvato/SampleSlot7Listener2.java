package solvato;

/**
 * The stroke's second data value picks the action: the LED-on value fires slot 7 ON, anything
 * else fires OFF.
 */
final class SampleSlot7Listener2 extends SampleSlotOnOffHandler {

	SampleSlot7Listener2(SamplePlayerController controller) {
		super(controller, ActionId.ACTION_SAMPLEPLAYER_SLOT7_ON, ActionId.ACTION_SAMPLEPLAYER_SLOT7_OFF);
	}
}
