/*
 * Manages one shared MIDI input connection and the controller mapping that interprets its
 * messages. getInstance creates the single instance, which registers itself for MIDI preference
 * changes. start calls applyMapping, which opens the preferred input device through openInPort and
 * installs a receiver built either from a user map file or from the preferred built-in mapping.
 * setMidiController wires that receiver to the port's transmitter, and setMapping shows the
 * matching panel. close takes the chain down in order: receiver, then transmitter, then port.
 * Static helpers list devices through MidiSystem and translate device names to ids from a bundled
 * properties file.
 */
package solvato;

import com.renmelor.usb.USBHandler;
import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;
import java.util.regex.Pattern;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Transmitter;

import org.apache.commons.io.FilenameUtils;

public class MidiManager extends ExitHandler implements PreferenceChangeListener {

	/**
	 * Created lazily by getInstance and stays null until the first call.
	 */
	public static MidiManager instance = null;
	private Synthesizer synthesizer;
	/**
	 * The MIDI device to use as input port.
	 */
	MidiDevice inPort;
	private static Logger logger;
	private MidiPreferences preferences;
	/**
	 * If not <code>null</code> this receiver is attached to the transmitter
	 * of the input port and receives the incoming MIDI messages.
	 */
	private AbstractMidiReceiver midiController;
	/**
	 * Holds a reference to the currently used map for the midi
	 * controller.
	 */
	private AbstractLayoutPanel mapping;
	private MidiDevice outPort;
	private Receiver receiver;
	private long counter = 0;
	/**
	 * Cache of the bundled device-id file, filled on first use by loadDeviceIds.
	 */
	private static Properties deviceIds = null;
	/**
	 * Set to true by start once it has applied the mapping.
	 */
	private boolean started = false;

	private boolean isStarted() {
		return this.started;
	}

	private void setStarted(boolean started) {
		this.started = started;
	}

	/**
	 * Increments before returning, so the ids run 1, 2, 3 for this instance.
	 */
	public final long nextId() {
		this.counter = this.counter + 1;
		return (this.counter);
	}

	/**
	 * Synchronized so that concurrent first calls cannot build two instances, each registering its
	 * own preference listener.
	 */
	public static synchronized MidiManager getInstance() {
		if (MidiManager.instance == null)
			MidiManager.instance = (new MidiManager());
		return (MidiManager.instance);
	}

	/**
	 * Matches the name exactly and case-sensitively, unlike the lower-cased regex lookups further
	 * down. Only devices offering transmitters qualify, and the first such match is returned as a
	 * freshly fetched device. Unavailable devices are skipped, and null means no match.
	 */
	public static MidiDevice findInputDeviceByName(String name, boolean in) {
		MidiManager.logger.info("MidiDeviceName: " + name);
		MidiDevice device = null;
		MidiDevice.Info infos[] = MidiSystem.getMidiDeviceInfo();
		for (int i = 0; i < infos.length; i += 1) {
			MidiDevice.Info info = infos[i];
			MidiManager.logger.info("MidiDevice " + i + ": " + info);
			MidiManager.logger.info("MidiDevice " + i + ": " + info.getName());
			if (info.getName().equals(name))
				try {
					device = MidiSystem.getMidiDevice(infos[i]);
					// getMaxTransmitters returns -1 for unlimited, so any nonzero value counts as
					// an input.
					boolean midiInput = device.getMaxTransmitters() != 0;
					device.getMaxReceivers();
					if (!midiInput)
						continue;
					return MidiSystem.getMidiDevice(infos[i]);
				} catch (MidiUnavailableException e) {
					device = null;
					continue;
				}
		}
		return null;
	}

	/**
	 * Registers with the MIDI preferences at construction, so the singleton hears every change
	 * from then on.
	 */
	private MidiManager() {
		MidiManager.logger = Logger.getLogger(getClass().getName());
		preferences = MidiPreferences.getInstance();
		preferences.addPreferencesChangeListener(this);
	}

	/**
	 * Changes are received but ignored; new settings take effect only when applyMapping runs
	 * again.
	 */
	@Override
	public void preferenceChange(PreferenceChangeEvent evt) {
	}

	/**
	 * Each step's failure is logged and the next step still runs, so a broken receiver does not
	 * keep the port open.
	 */
	public final void close() {
		if (midiController != null) {
			MidiManager.logger.info("Close Midi Receiver...");
			try {
				midiController.close();
			} catch (Exception e) {
				MidiManager.logger.log(Level.WARNING, "", e);
			}
		}

		// Transmitter and port are touched only when a port is set and open; a null or closed port
		// skips to the final flag.
		if (inPort != null && inPort.isOpen()) {
			try {
				Transmitter transmitter = inPort.getTransmitter();
				if (transmitter != null) {
					MidiManager.logger.info("Close MIDI Transmitter...");
					transmitter.close();
				}
			} catch (MidiUnavailableException e) {
				MidiManager.logger.log(Level.WARNING, "", e);
			}
			// The one-element array lets the closer thread report back; if the join times out, it
			// is still false and the log shows that.
			final boolean[] closed = { false };

			/*
			 * The port is closed in its own thread and waited for with a
			 * timeout, so a hanging close does not block the caller.
			 */
			try {
				MidiManager.logger.info("Close IN Port...");
				Thread t = new MidiInPortCloser(this, closed);
				t.start();
				// Waits at most 3000 ms; a hanging close leaves the closer thread running while
				// this method goes on.
				t.join(3000);
				MidiManager.logger.info("MIDI inPort closed = " + closed[0]);
			} catch (Exception e) {
				MidiManager.logger.log(Level.WARNING, "", e);
			}

		}
		MidiManager.closed = true;
	}

	public final MidiDevice getInPort() {
		return (inPort);
	}

	private MidiDevice getOutPort() {
		return (outPort);
	}

	/**
	 * Keeps devices that offer at least one transmitter, unlimited included, and drops the JDK's
	 * real-time sequencer, identified by class name. Devices that cannot be fetched are logged and
	 * left out, so the list may be empty.
	 */
	public static ArrayList listInputDevices() {
		ArrayList devices = new ArrayList();
		MidiDevice.Info[] infos = MidiSystem.getMidiDeviceInfo();
		for (MidiDevice.Info info : infos) {
			MidiDevice device = null;
			try {
				device = MidiSystem.getMidiDevice(info);
				String className = device.getClass().getName();
				boolean midiInput = device.getMaxTransmitters() != 0;
				if (midiInput && !className.equals("com.sun.media.sound.RealTimeSequencer"))
					devices.add(device);
			} catch (MidiUnavailableException e) {
				MidiManager.logger.log(Level.WARNING, "", e);
			}

		}
		return devices;
	}

	/**
	 * Returns the receiver attached to the input port's transmitter, or null if the transmitter is
	 * unavailable; inPort must not be null.
	 */
	private Receiver getInPortReceiver() {
		try {
			return (inPort.getTransmitter().getReceiver());
		} catch (MidiUnavailableException e) {
			MidiManager.logger.log(Level.WARNING, "", e);
			return (null);
		}
	}

	/**
	 * Counts a device as an output when it accepts at least one receiver; unlike the input list,
	 * sequencers are not excluded.
	 */
	public static ArrayList listOutputDevices() {
		ArrayList devices = new ArrayList();
		MidiDevice.Info[] infos = MidiSystem.getMidiDeviceInfo();
		for (MidiDevice.Info info : infos) {
			MidiDevice device = null;
			try {
				device = MidiSystem.getMidiDevice(info);
				boolean midiOutput = device.getMaxReceivers() != 0;
				if (midiOutput)
					devices.add(device);
			} catch (MidiUnavailableException e) {
				MidiManager.logger.log(Level.WARNING, "", e);
			}

		}
		return devices;
	}

	/**
	 * started becomes true even when applyMapping returned early because MIDI learn is on or the
	 * port failed to open.
	 */
	public final void start() {
		// initialize settings from preferences
		applyMapping();
		this.started = true;
	}

	/** Same as {@link #start()}. */
	public final void startMidi() {
		start();
	}

	/**
	 * Does nothing while MIDI learn is enabled or when the preferred input device cannot be
	 * opened. A user-defined map wins and returns early when it is enabled and loads into a
	 * mapping class. Every other outcome falls back to the built-in mapping named in the
	 * preferences, including a missing file, an unknown map type or a failed instantiation.
	 */
	public final void applyMapping() {
		if (preferences.midi_learn_isMidiLearnEnabled())
			return;
		if (openInPort(preferences.getMidiInputDevice())) {
			if (preferences.midi_isUseUserDefinedMidiMap()) {
				String mapName = preferences.midi_getUserDefindedMidiMapName();
				MidiMapLoader loader = new MidiMapLoader();
				MidiMapData midimap = new MidiMapData();
				HashMap map = new HashMap();
				File userMapDir = SystemPreferences.getInstance().getMidiMapUserDirectory();
				File found = null;
				// listFiles gives null for a folder that cannot be read; no user map is found then.
				File[] userFiles = userMapDir.listFiles();
				// The inner break leaves only the extension loop, so if several files match, the
				// last one listed wins.
				for (File file : userFiles != null ? userFiles : new File[0]) {
					if (file.isFile()) {
						String ext = FileUtils4.getExtension(file.getAbsolutePath());
						for (String string : FileFilterType.XML.filter.getExtensions()) {
							// A file matches when its extension is one of the XML filter's
							// extensions and its base name equals the map name; for example, the
							// base name of "/maps/MyMap.xml" is "MyMap".
							if (ext != null && ext.equals(string) && FilenameUtils.getBaseName(file.getAbsolutePath()).equals(mapName)) {
								found = file;
								break;
							}
						}
					}
				}
				// When no file matches, the freshly built MidiMapData created above is checked as
				// it is.
				if (found != null)
					midimap = (MidiMapData) MidiAliasRegistry.getInstance().load(found);
				if (midimap != null) {
					String mapType = midimap.getName();
					if (mapType != null) {
						// The map file's name field picks the device type whose mapping class
						// receives the strokes.
						MidiMapItem mapDevice = MidiMapItem.findByName(mapType);
						Class mapClass = mapDevice != null ? mapDevice.getMappingClass() : null;
						if (mapClass != null) {
							map = new HashMap();
							ArrayList strokes = midimap.getStrokes();
							if (strokes != null) {
								// Each stroke is stored as both key and value, so a lookup by an
								// equal stroke returns the stored instance.
								for (MidiStrokeDao dao : (ArrayList<MidiStrokeDao>) strokes) {
									MidiStroke stroke = MidiStroke.getMidiStrokeFromMidiStrokeDAO(dao);
									map.put(stroke, stroke);
								}
								try {
									// Needs an accessible no-argument constructor; instantiation
									// failures are printed, and the built-in mapping is used
									// instead.
									final AbstractMidiReceiver controller = (AbstractMidiReceiver) mapClass.newInstance();
									controller.setMidiMap(map);
									setMidiController(controller);
									setMapping(MidiMapItem.findActions(mapClass.getName()));
									return;
								} catch (final InstantiationException e) {
									e.printStackTrace();
								} catch (final IllegalAccessException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}

			}
			String mapping = preferences.getMidiMapping();
			MidiManager.logger.info(String.format("Using MidiController: %s", mapping));
			// An empty or missing mapping name detaches the controller and clears the MIDI panel.
			if (mapping == null || mapping.length() <= 0) {
				setMidiController(null);
				setMapping((AbstractLayoutPanel) null);
			} else {
				setMidiController(MidiMapItem.createDevice(mapping));
				setMapping(MidiMapItem.findActions(mapping));
			}
		}
	}

	private boolean reopenInPort() {
		return openInPort(preferences.getMidiInputDevice());
	}

	/**
	 * Closes any previous port first, even when it is the same device, which is then reopened. A
	 * null device leaves no port and still reports success. False comes only from an exception,
	 * after which inPort already refers to the new device.
	 */
	public final boolean openInPort(MidiDevice device) {
		boolean success = false;
		try {
			if (inPort != null) {
				try {
					inPort.close();
				} catch (Exception e) {
					MidiManager.logger.log(Level.WARNING, "", e);
				}
				MidiManager.logger.info("Midi-Inport (" + inPort.getDeviceInfo().getName() + " closed");
			}

			inPort = device;
			if (inPort != null) {
				if (!inPort.isOpen()) {
					inPort.open();
					MidiManager.logger.info("Midi-Inport (" + inPort.getDeviceInfo().getName() + " opened");
				}
			}
			success = true;
		} catch (Exception e) {
			MidiManager.logger.log(Level.WARNING, "", e);
		}
		return (success);
	}

	/**
	 * Repeats the mapping selection of applyMapping without the MIDI-learn check and without
	 * opening the port.
	 */
	private void applyPreferredMapping() {
		if (preferences.midi_isUseUserDefinedMidiMap()) {
			String mapName = preferences.midi_getUserDefindedMidiMapName();
			MidiMapLoader loader = new MidiMapLoader();
			MidiMapData midimap = new MidiMapData();
			HashMap map = new HashMap();
			File userMapDir = SystemPreferences.getInstance().getMidiMapUserDirectory();
			File found = null;
			for (File file : userMapDir.listFiles()) {
				if (file.isFile()) {
					String ext = FileUtils4.getExtension(file.getAbsolutePath());
					for (String string : FileFilterType.XML.filter.getExtensions()) {
						if (ext != null && ext.equals(string) && FilenameUtils.getBaseName(file.getAbsolutePath()).equals(mapName)) {
							found = file;
							break;
						}
					}
				}
			}
			if (found != null)
				midimap = (MidiMapData) MidiAliasRegistry.getInstance().load(found);
			if (midimap != null) {
				String mapType = midimap.getName();
				if (mapType != null) {
					MidiMapItem mapDevice = MidiMapItem.findByName(mapType);
					Class mapClass = mapDevice.getMappingClass();
					if (mapClass != null) {
						map = new HashMap();
						ArrayList strokes = midimap.getStrokes();
						if (strokes != null) {
							for (MidiStrokeDao dao : (ArrayList<MidiStrokeDao>) strokes) {
								MidiStroke stroke = MidiStroke.getMidiStrokeFromMidiStrokeDAO(dao);
								map.put(stroke, stroke);
							}
							try {
								final AbstractMidiReceiver controller = (AbstractMidiReceiver) mapClass.newInstance();
								controller.setMidiMap(map);
								setMidiController(controller);
								setMapping(MidiMapItem.findActions(mapClass.getName()));
								return;
							} catch (final InstantiationException e) {
								e.printStackTrace();
							} catch (final IllegalAccessException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}

		}
		String mapping = preferences.getMidiMapping();
		MidiManager.logger.info(String.format("Using MidiController: %s", mapping));
		if (mapping == null || mapping.length() <= 0) {
			setMidiController(null);
			setMapping((AbstractLayoutPanel) null);
		} else {
			setMidiController(MidiMapItem.createDevice(mapping));
			setMapping(MidiMapItem.findActions(mapping));
		}
	}

	public final AbstractLayoutPanel getMapping() {
		return (mapping);
	}

	/**
	 * The panel is added only once the main window exists; a null mapping clears the MIDI panel
	 * whether or not the window exists.
	 */
	private void setMapping(AbstractLayoutPanel window) {
		mapping = window;
		if (window != null) {
			if (MainWindow2.instance != null) {
				PanelRegistry.getInstance().midiPanel.addPanel(mapping);
			}
		} else {
			PanelRegistry.getInstance().midiPanel.clearPanel();
		}
	}

	public final AbstractMidiReceiver getMidiController() {
		return (midiController);
	}

	/**
	 * initMidi runs before the controller is wired to the port, so it is set up before messages
	 * can reach it. The transmitter's previous receiver is closed before the new one is attached,
	 * and passing null only detaches.
	 */
	private void setMidiController(AbstractMidiReceiver controller) {
		midiController = controller;
		if (midiController != null)
			midiController.initMidi();
		if (inPort != null)
			try {
				Transmitter transmitter = inPort.getTransmitter();
				if (transmitter != null) {
					Receiver receiver = transmitter.getReceiver();
					if (receiver != null)
						receiver.close();
					transmitter.setReceiver(controller);
				} else
					MidiManager.logger.warning("No Transmitter available (NULL)");
			} catch (MidiUnavailableException e) {
				MidiManager.logger.log(Level.WARNING, "", e);
			}
		else
			MidiManager.logger.info("Midi-InPort is null!");
	}

	/**
	 * Requires a non-null inPort; opens it only if it is not open yet and logs any failure.
	 */
	private void startController() {
		MidiManager.logger.info("Start MidiController");
		if (!inPort.isOpen())
			try {
				inPort.open();
			} catch (MidiUnavailableException e) {
				MidiManager.logger.log(Level.WARNING, "", e);
			}
	}

	private void stopController() {
		if (inPort.isOpen())
			inPort.close();
	}

	/**
	 * Closes the previous output port first. A null device makes the open call throw, which is
	 * logged, and the method returns false with outPort left null.
	 */
	private boolean openOutPort(MidiDevice device) {
		boolean success = false;
		try {
			if (outPort != null) {
				try {
					outPort.close();
				} catch (Exception e) {
					MidiManager.logger.log(Level.WARNING, "", e);
				}
				MidiManager.logger.info("Midi-Outport (" + outPort.getDeviceInfo().getName() + " closed");
			}
			outPort = device;
			outPort.open();
			outPort.getReceiver();
			MidiManager.logger.info("Midi-Output (" + outPort.getDeviceInfo().getName() + " opened");
			success = true;
		} catch (Exception e) {
			MidiManager.logger.log(Level.WARNING, "", e);
		}
		return (success);
	}

	/**
	 * Translates a device name into its id from the bundled file; a null or unlisted name yields
	 * "no_device".
	 */
	public static String lookupDeviceId(String deviceName) {
		if (deviceName == null)
			return ("no_device");
		String id = loadDeviceIds().getProperty(deviceName);
		if (id != null)
			return (id);
		return ("no_device");
	}

	/**
	 * Loads once and caches the result; after an IOException the partly filled Properties stay
	 * cached, so the load is not retried.
	 */
	private static synchronized Properties loadDeviceIds() {
		if (MidiManager.deviceIds == null) {
			MidiManager.deviceIds = new Properties();
			try {
				MidiManager.deviceIds.load(MidiManager.class.getResourceAsStream("/res/midi/midideviceids.ini"));
			} catch (IOException e) {
				MidiManager.logger.log(Level.WARNING, "", e);
			}
		}
		return (MidiManager.deviceIds);
	}

	/*
	 * Picks the mapping class for the connected device types and stores it
	 * together with the input device in the preferences.
	 */
	private static void autoDetectDevice() {
		// Type names come from the connected USB product ids; if the native USB library cannot be
		// linked, every key of the device-id file is tried instead.
		Properties properties = loadDeviceIds();
		MidiPreferences.getInstance().getMidiMapping();
		Class mappingClass = null;
		MidiDevice detectedDevice = null;
		ArrayList typeNames = new ArrayList();
		try {
			USBHandler handler = USBHandler.getInstance();
			String[] productIds = handler.getProductIds();
			int index = 0;
			for (String productId : productIds) {
				String typeName = MidiMapItem.findNameByProductId(productId);
				MidiManager.logger.info("MidiProductID " + index + ": " + productId);
				if (typeName != null)
					typeNames.add(typeName);
				index++;
			}
		} catch (UnsatisfiedLinkError e) {
			typeNames.addAll(properties.stringPropertyNames());
		}
		// The first input device is paired with the first type name that resolves to an item with
		// both an identifier and a mapping class. Later matches only break the inner loop, so the
		// first pick is kept.
		for (MidiDevice device : (ArrayList<MidiDevice>) listInputDevices()) {
			String deviceName = device.getDeviceInfo().getName().toLowerCase().trim();
			for (String typeName : (ArrayList<String>) typeNames) {
				MidiMapItem type = MidiMapItem.findByName(typeName);
				Class typeClass;
				if (type != null && type.getIdentifier() != null && (typeClass = type.getMappingClass()) != null) {
					MidiManager.logger.info(String.format("Midi Device recognized automatically: %s", deviceName));
					if (mappingClass == null) {
						mappingClass = typeClass;
						detectedDevice = device;
						type.getIdentifier();
						continue;
					}
					break;
				}
			}
		}
		// Preferences are written only when a mapping class was found; otherwise they stay as they
		// were.
		if (mappingClass != null) {
			MidiPreferences.getInstance().setMidiMapping(mappingClass);
			MidiPreferences.getInstance().setMidiInputDevice(detectedDevice);
		}
	}

	/**
	 * Lower-cases and trims the name so it can be compared against the id patterns in the lookups
	 * below.
	 */
	public static String getDeviceName(MidiDevice device) {
		if (device == null)
			return (null);
		MidiDevice.Info info = device.getDeviceInfo();
		return (info.getName().toLowerCase().trim());
	}

	/*
	 * Important: must receive a device-name NOT a device-id
	 */
	public final MidiDevice findOutputDevice(String pattern) {
		// The id from lookupDeviceId is used as a regular expression that must match the whole
		// lower-cased device name. An unlisted name becomes "no_device", which matches only a
		// device named exactly that.
		pattern = lookupDeviceId(pattern);
		for (MidiDevice candidate : (ArrayList<MidiDevice>) listOutputDevices()) {
			String deviceName = MidiManager.getDeviceName(candidate);
			if (Pattern.matches(pattern, deviceName))
				try {
					MidiDevice device = MidiSystem.getMidiDevice(candidate.getDeviceInfo());
					if (device != null && device.getMaxReceivers() != 0)
						return (device);
				} catch (MidiUnavailableException e) {
					MidiManager.logger.log(Level.WARNING, "", e);
				}
		}
		return (null);
	}

	/**
	 * Works like findOutputDevice, but over input devices; a candidate is returned only if it also
	 * accepts receivers.
	 */
	private MidiDevice findInputDevice(String pattern) {
		pattern = lookupDeviceId(pattern);
		for (MidiDevice candidate : (ArrayList<MidiDevice>) listInputDevices()) {
			String deviceName = MidiManager.getDeviceName(candidate);
			if (Pattern.matches(pattern, deviceName))
				try {
					MidiDevice device = MidiSystem.getMidiDevice(candidate.getDeviceInfo());
					if (device != null && device.getMaxReceivers() != 0)
						return (device);
				} catch (MidiUnavailableException e) {
					MidiManager.logger.log(Level.WARNING, "", e);
				}
		}
		return (null);
	}

}
