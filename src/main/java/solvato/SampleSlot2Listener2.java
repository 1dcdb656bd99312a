package solvato;

/**
 * The stroke's second data value picks the action: the LED-on value fires slot 2 ON, anything
 * else fires OFF.
 */
final class SampleSlot2Listener2 extends SampleSlotOnOffHandler {

	SampleSlot2Listener2(SamplePlayerController controller) {
		super(controller, ActionId.ACTION_SAMPLEPLAYER_SLOT2_ON, ActionId.ACTION_SAMPLEPLAYER_SLOT2_OFF);
	}
}
