/*
 * Turns a key-slider MIDI stroke into a pitch change on the deck numbered by actionSettings, run
 * later on the Swing event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.swing.SwingUtilities;

final class KeySliderAction extends MidiStrokeAction {

	final VestaxConsoleController owner;

	KeySliderAction(VestaxConsoleController controller) {
		owner = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int actionSettings) {
		// Inverts data2 against 127, so 0 becomes 127 and 100 becomes 27.
		int value = 127 - stroke.getData2();
		int value2 = stroke.getData2();
		int value3 = stroke.getData1();
		int controllerNummer = stroke.getData2();
		MidiPreferences_VestaxConsole midiPreferences = MidiPreferences_VestaxConsole.getInstance();
		// The preference only picks which task class is queued.
		if (midiPreferences.isKeySliderActive())
			SwingUtilities.invokeLater(new KeySliderActiveTask(this, actionSettings, value));
		else
			SwingUtilities.invokeLater(new KeySliderInactiveTask(this, actionSettings, value));
	}

	
}
