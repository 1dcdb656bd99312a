package solvato;

/**
 * The stroke's second data value picks the action: the LED-on value fires slot 5 ON, anything
 * else fires OFF.
 */
final class SampleSlot5Listener2 extends SampleSlotOnOffHandler {

	SampleSlot5Listener2(SamplePlayerController controller) {
		super(controller, ActionId.ACTION_SAMPLEPLAYER_SLOT5_ON, ActionId.ACTION_SAMPLEPLAYER_SLOT5_OFF);
	}
}
