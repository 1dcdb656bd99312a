package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

/**
 * Focuses the track table; above the threshold it sets the deck focus,
 * otherwise it restores the console mode from the preferences.
 **/
final class BrowserSelectHandler extends MidiStrokeAction {
	/** The owner. */
	private HerculesMixerController owner;

	/**
	 * Constructor.
	 * 
	 * @param o
	 *            controller
	 **/
	BrowserSelectHandler(final HerculesMixerController o) {
		this.owner = o;
	}

	@Override
	public final void perform(final MidiStroke v, final int mc) {

		// The focus task is queued for every stroke, before the threshold test.
		SwingUtilities.invokeLater(new BrowserSelectTask(this));

		final int vi = v.getData2();

		// The threshold test includes the threshold value itself. Unlike ConsoleModeHandler3, this
		// never touches jogwheelActive and never refreshes the LEDs.
		if (vi >= owner.talkoverThreshold) {
			owner.jogwheelHeld = true;
			HerculesMixerController.setDeckFocus(1);
			return;
		}

		owner.jogwheelHeld = false;
		HerculesMixerController.midiMode = MidiPreferences_HerculesConsole.getInstance()
				.getConsoleMidiMode();

	}

}
