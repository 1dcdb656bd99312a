package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

/**
 * Timer listener of MidiDeckController2 that shows the players' peak levels on the jog rings,
 * as PeakMeterUpdater does for the sibling controller.
 */
final class MeterLevelListener implements ActionListener {

	private MidiDeckController2 owner;
	private AbstractPlayer leftMeter, rightMeter;
	private int lastLeftLevel, lastRightLevel;

	MeterLevelListener(MidiDeckController2 p, AbstractPlayer l, AbstractPlayer r) {
		owner = p;
		leftMeter = l;
		rightMeter = r;
		// -1 matches no level, so the first tick sends both.
		lastLeftLevel = -1;
		lastRightLevel = -1;
	}

	/**
	 * Reads value 0 of each player's spectrum buffer, maps it to 0..10 ring steps and shows the
	 * left level on ring 0 and the right level on ring 1 when it changed.
	 */
	public final void actionPerformed(ActionEvent e) {
		IntBuffer sb1 = leftMeter.getSpectrumBuffer();
		IntBuffer sb2 = rightMeter.getSpectrumBuffer();

		int levelValue1 = 0;
		int levelValue2 = 0;

		int peak1 = sb1.get(0) - 1000;
		int peak2 = sb2.get(0) - 1000;

		if (peak1 > 0) levelValue1 = Math.min(10, Math.max(0, (peak1 * 10 / 13125)));
		if (peak2 > 0) levelValue2 = Math.min(10, Math.max(0, (peak2 * 10 / 13125)));

		if (levelValue1 != lastLeftLevel) owner.updateRingLeds(0, levelValue1);
		if (levelValue2 != lastRightLevel) owner.updateRingLeds(1, levelValue2);

		lastLeftLevel = levelValue1;
		lastRightLevel = levelValue2;
	}
}
