/*
 * Presents the CDJ-400 as a MIDI receiver. It installs the CDJ-400 key mappings when they are the
 * chosen mapping, creates its Cdj400Receiver lazily on the first action map request, and turns all
 * notes off when closed.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * MIDI controller for the Pioneer CDJ-400.
 */
public class PioneerCdj400Controller extends AbstractMidiReceiverBase {

	private Cdj400Receiver controller;

	/**
	 * Constructor.
	 */
	public PioneerCdj400Controller() {
		// The mappings are built only when the stored mapping name equals this class's full name.
		if (MidiPreferences.getInstance()
				.getMidiMapping()
				.equals(PioneerCdj400Controller.class.getName())) {
			midiMap = new PioneerCdj400Mappings("pioneer_cdj_400");
		}
	}

	@Override
	public final String getDeviceUmid() {
		return "pioneer_cdj_400";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final ActionMap getActionMap() {
		if (actionMap == null) {
			// Created for player 1 on the first call; later calls return the cached map, and
			// controller stays null until then, which is why close checks it.
			controller = new Cdj400Receiver(midiReceiver, 1);
			actionMap = controller.getActions();
		}
		return actionMap;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void close() {
		log.info("Close Pioneer CDJ-400 Receiver");

		if (controller != null) {
			// Notes are switched off before super.close.
			controller.sendAllNotesOff();
		}

		super.close();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getDisplayName() {
		return "Pioneer CDJ-400";
	}

}
