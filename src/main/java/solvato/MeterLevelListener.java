/*
 * Passes PeakMeterUpdater's level readings to MidiDeckController2's jog rings instead of to a
 * MixerDeck: the updater calls showLevel, which forwards each reading to updateRingLeds.
 */
package solvato;

/**
 * Timer listener of MidiDeckController2 that shows the players' peak levels on the jog rings:
 * PeakMeterUpdater's reading of the levels, shown on ring 0 (left) and ring 1 (right) when they
 * changed.
 */
final class MeterLevelListener extends PeakMeterUpdater {

	private MidiDeckController2 controller;

	MeterLevelListener(MidiDeckController2 p, AbstractPlayer l, AbstractPlayer r) {
		// no MixerDeck: the levels go to this controller's rings through showLevel
		super(null, l, r);
		controller = p;
	}

	@Override
	void showLevel(int led, int level) {
		// Any led other than 0 goes to ring 1, so only two rings are ever addressed.
		controller.updateRingLeds(led == 0 ? 0 : 1, level);
	}
}
