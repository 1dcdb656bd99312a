/*
 * Advances the panel's clock style one step on each mouse release, wrapping from Digital 2 (index
 * 3) back to Analog 1 because (3+1)%4 is 0. It then applies the new style and stores it in the
 * preferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClockStyleCycler extends MouseAdapter {
	private ClockPanel2 panel;

	ClockStyleCycler(ClockPanel2 clockPanel2) {
		this.panel = clockPanel2;
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
		if (panel.clockStyle != null)
			panel.clockStyle = ClockStyle.copyValues()[((panel.clockStyle.index + 1) % ClockStyle.copyValues().length)];
		else
			panel.clockStyle = ClockStyle.CLOCK_STYLE_ANALOG_1;

		panel.setClockStyle(panel.clockStyle);
		SystemPreferences.getInstance().setGeneralClocktype(panel.clockStyle);
	}
}
