package solvato;

/**
 * The stroke's second data value picks the action: the LED-on value fires slot 9 ON, anything
 * else fires OFF.
 */
final class SampleSlot9Listener2 extends SampleSlotOnOffHandler {

	SampleSlot9Listener2(SamplePlayerController controller) {
		super(controller, ActionId.ACTION_SAMPLEPLAYER_SLOT9_ON, ActionId.ACTION_SAMPLEPLAYER_SLOT9_OFF);
	}
}
