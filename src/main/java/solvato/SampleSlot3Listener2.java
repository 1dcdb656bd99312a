package solvato;

/**
 * The stroke's second data value picks the action: the LED-on value fires slot 3 ON, anything
 * else fires OFF.
 */
final class SampleSlot3Listener2 extends SampleSlotOnOffHandler {

	SampleSlot3Listener2(SamplePlayerController controller) {
		super(controller, ActionId.ACTION_SAMPLEPLAYER_SLOT3_ON, ActionId.ACTION_SAMPLEPLAYER_SLOT3_OFF);
	}
}
