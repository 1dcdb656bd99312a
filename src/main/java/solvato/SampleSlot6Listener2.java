package solvato;

/**
 * The stroke's second data value picks the action: the LED-on value fires slot 6 ON, anything
 * else fires OFF.
 */
final class SampleSlot6Listener2 extends SampleSlotOnOffHandler {

	SampleSlot6Listener2(SamplePlayerController controller) {
		super(controller, ActionId.ACTION_SAMPLEPLAYER_SLOT6_ON, ActionId.ACTION_SAMPLEPLAYER_SLOT6_OFF);
	}
}
