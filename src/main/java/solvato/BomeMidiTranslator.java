/*
 * Looks for a MIDI device whose lowercase name fully matches the pattern looked up for
 * "bome_mt_in". When one is found, it opens the device, takes its receiver and builds an action
 * map that sends through that receiver. When the stored MIDI mapping names this class, an output
 * object for "bome_mt_out" is also created. Open and receiver failures are logged but not
 * rethrown, so an instance can exist with a null device or receiver. close releases the receiver
 * first, then the device.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.Iterator;
import java.util.logging.Level;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.swing.ActionMap;

public class BomeMidiTranslator extends AbstractMidiReceiverBase {

	private static String inputNameFilter = "bome_mt_in";
	private MidiDeckController actionMapBuilder;

	public BomeMidiTranslator() {
		// The mapping is compared against the fully qualified class name, so moving or renaming
		// the class stops it matching stored mappings.
		if (MidiPreferences.getInstance().getMidiMapping().equals(BomeMidiTranslator.class.getName())) {
			this.midiMap = new BomeMidiOutput("bome_mt_out");
		}

		for (Iterator iterator = MidiManager.listOutputDevices().iterator(); iterator.hasNext();) {
			MidiDevice midiDevice = (MidiDevice) iterator.next();
			MidiDevice.Info midiDeviceInfo = midiDevice.getDeviceInfo();

			String midiDeviceName = midiDeviceInfo.getName().toLowerCase();

			MidiManager.getInstance();
			String midiDevicePattern = MidiManager.lookupDeviceId("bome_mt_in");

			// String.matches needs the whole name to match, so a pattern without wildcards accepts
			// only that exact lowercase name.
			if (midiDeviceName.matches(midiDevicePattern)) {
				try {
					this.midiDevice = MidiSystem.getMidiDevice(midiDeviceInfo);

					// A null device or a lookup failure moves on to the next candidate, and the
					// first usable match ends the search.
					if (this.midiDevice == null) {
						continue;
					}
				} catch (MidiUnavailableException e) {
					this.log.log(Level.WARNING, "", e);
					continue;
				}
				break;
			}
		}

		if (this.midiDevice != null) {
			try {
				this.midiDevice.open();
			} catch (MidiUnavailableException e) {
				this.log.log(Level.WARNING, "", e);
			}

			try {
				this.midiReceiver = this.midiDevice.getReceiver();
			} catch (MidiUnavailableException e) {
				this.log.log(Level.WARNING, "", e);
			}

			// The action map is built here so it exists right after construction, even when the
			// receiver stayed null.
			getActionMap();
		}
	}

	@Override
	public final String getDeviceUmid() {
		return "bome_mt_out";
	}

	private void connectInput() {
		for (Iterator iterator = MidiManager.listOutputDevices().iterator(); iterator.hasNext();) {
			MidiDevice midiDevice = (MidiDevice) iterator.next();
			MidiDevice.Info midiDeviceInfo = midiDevice.getDeviceInfo();

			String midiDeviceName = midiDeviceInfo.getName().toLowerCase();

			MidiManager.getInstance();
			String midiDevicePattern = MidiManager.lookupDeviceId("bome_mt_in");

			if (midiDeviceName.matches(midiDevicePattern)) {
				try {
					this.midiDevice = MidiSystem.getMidiDevice(midiDeviceInfo);

					if (this.midiDevice == null) {
						continue;
					}
				} catch (MidiUnavailableException e) {
					this.log.log(Level.WARNING, "", e);
					continue;
				}
				break;
			}
		}

		if (this.midiDevice == null) {
			return;
		}

		try {
			this.midiDevice.open();
		} catch (MidiUnavailableException e) {
			this.log.log(Level.WARNING, "", e);
		}

		try {
			this.midiReceiver = this.midiDevice.getReceiver();
		} catch (MidiUnavailableException e) {
			this.log.log(Level.WARNING, "", e);
		}

		getActionMap();
	}

	@Override
	public final ActionMap getActionMap() {
		// The map is built once, and later calls return the cached map even if the receiver has
		// changed since.
		if (this.actionMap == null) {
			actionMapBuilder = new MidiDeckController(this.midiReceiver, 1);

			this.actionMap = actionMapBuilder.createActionMap();
		}

		return this.actionMap;
	}

	@Override
	public void close() {
		log.info("Close Bome Midi Translater");
		// Sets the shared MidiManager flag before releasing the receiver and then the device.
		MidiManager.closed = true;

		if (midiReceiver != null) {
			midiReceiver.close();
		}

		if (midiDevice != null) {
			midiDevice.close();
		}
	}

	@Override
	public final String getDisplayName() {
		return "Bome Midi Translater";
	}
}
