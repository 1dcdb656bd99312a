/*
 * Turns MidiPreferences' automatic control detection on when the watched component is shown and
 * off when it is hidden, so detection follows that component's visibility.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class MidiLearnVisibilityListener extends ComponentAdapter {

	private MidiLearnSettingsDialog dialog;

	MidiLearnVisibilityListener(final MidiLearnSettingsDialog dialog) {
	}

	@Override
	public final void componentHidden(final ComponentEvent e) {
		MidiPreferences.getInstance().midi_learn_enableAutomaticControlDetection(false);
	}

	@Override
	public final void componentShown(final ComponentEvent e) {
		MidiPreferences.getInstance().midi_learn_enableAutomaticControlDetection(true);
	}
}
