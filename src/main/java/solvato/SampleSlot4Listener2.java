package solvato;

/**
 * The stroke's second data value picks the action: the LED-on value fires slot 4 ON, anything
 * else fires OFF.
 */
final class SampleSlot4Listener2 extends SampleSlotOnOffHandler {

	SampleSlot4Listener2(SamplePlayerController controller) {
		super(controller, ActionId.ACTION_SAMPLEPLAYER_SLOT4_ON, ActionId.ACTION_SAMPLEPLAYER_SLOT4_OFF);
	}
}
