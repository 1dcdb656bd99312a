package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

/**
 * ActionListener-Objekt zum Aktualisieren der MIDI-Peak-Meter
 */
class PeakMeterUpdater implements ActionListener {

	private MixerDeck	owner;
	private AbstractPlayer leftMeter, rightMeter;
	private int lastLeftLevel, lastRightLevel;

	PeakMeterUpdater(MixerDeck p, AbstractPlayer l, AbstractPlayer r) {
		owner = p;
		leftMeter = l;
		rightMeter = r;

		// inititiale Werte: Erstes Update soll jedenfalls durchgeführt werden
		lastLeftLevel = -1;
		lastRightLevel = -1;
	}

	/**
	 * Reads value 0 of each player's spectrum buffer and sends the left level to jog LED 0 and the
	 * right level to jog LED 2, but only when the level differs from the last one sent.
	 */
	public final void actionPerformed(ActionEvent e){
		// hole Peak-Werte der Player
		IntBuffer sb1 = leftMeter.getSpectrumBuffer();
		IntBuffer sb2 = rightMeter.getSpectrumBuffer();

		int levelValue1 = 0;
		int levelValue2 = 0;

		// 1000 vom Peak-Wert abziehen
		int peak1 = sb1.get(0)-1000;
		int peak2 = sb2.get(0)-1000;

		// Peak-Wert auf 0 bis 10 LED-Stufen abbilden
		if(peak1>0) levelValue1 = Math.min(10,Math.max(0,(peak1*10/13125)));
		if(peak2>0) levelValue2 = Math.min(10,Math.max(0,(peak2*10/13125)));

		if (levelValue1 != lastLeftLevel) showLevel(0,levelValue1);

		if (levelValue2 != lastRightLevel) showLevel(2,levelValue2);

		lastLeftLevel = levelValue1;
		lastRightLevel = levelValue2;
	}

	/** Shows a level (0..10) on jog LED 0 (left player) or 2 (right player). */
	void showLevel(int led, int level) {
		owner.sendJogLeds(led, level);
	}
}
